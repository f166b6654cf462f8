/*
 * Holds a single mutable flag, exposed to Java as a plain field.
 */
package app.order.timer

data class Indicator(@JvmField var current: Boolean)
