/*
 * Runtime-retained field marker that AnnotationExclusionStrategy reads by reflection to exclude
 * fields.
 */
package app.util.serial

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ExcludeField
