/*
 * Mutable record of one apk download, starting at state 0 with nothing downloaded.
 */
package app.welcome

import java.io.File

/** Download state of the new apk: 0 downloading, 1 done (file set), 2 failed. */
class UpgradeProgress(@JvmField val totalSize: Long) {
    @JvmField var downloadState = 0
    @JvmField var downloadedSize = 0L
    var file: File? = null
}
