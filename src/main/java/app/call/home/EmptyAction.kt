/*
 * A function object whose invocation does nothing at all.
 */
package app.call.home

object EmptyAction: () -> Unit
{
    override fun invoke() {}
}
