/*
 * Gson exclusion strategy that skips every field marked with ExcludeField and never skips a whole
 * class.
 */
package app.util.serial

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class AnnotationExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false

    override fun shouldSkipField(field: FieldAttributes): Boolean {
        return field.getAnnotation(ExcludeField::class.java) != null
    }
}
