/*
 * A named tag whose selection state can change after it is created.
 */
package app.common.model

data class Tag(val name:String="", var selected:Boolean = false)
