/*
 * A contract for components that can reload their content on demand.
 */
package app.social

interface Refreshable {
    fun refresh()
}
