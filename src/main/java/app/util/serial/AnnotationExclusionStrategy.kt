package app.util.serial

import i.i.b.c

class AnnotationExclusionStrategy : i.i.b.b {

    /**
     * Never excludes whole classes; only fields marked ExcludeField are skipped.
     */
    override fun a(clazz: Class<*>?): Boolean = false

    override fun b(field: c): Boolean {
        return field.a.getAnnotation(ExcludeField::class.java) != null
    }
}
