/*
 * Three nullable strings, all null until something sets them.
 */
package app.welcome

import app.base2.BaseViewModel

/** Texts of the settings screen: battery hint, cache size, title of the version dialog. */
class SettingsViewModel : BaseViewModel() {
    var draftText: String? = null
    var textDrafted: String? = null
    var versionTitle: String? = null
}
