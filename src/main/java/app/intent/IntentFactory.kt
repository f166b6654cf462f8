/*
 * Two intent builders that ignore their first context and build from packageContext, and a
 * formatter that appends arg to text: ("code: ", 5) gives "code: 5", and a null arg gives "code:
 * null".
 */
package app.intent

import android.content.Context
import android.content.Intent

/** Builds the intents the bindings start activities with, and the mapper's error texts. */
object IntentFactory {
    @JvmStatic
    fun create(context: Context, packageContext: Context, cls: Class<*>): Intent = Intent(packageContext, cls)

    @JvmStatic
    fun createIntent(context: Context, packageContext: Context, cls: Class<*>): Intent = Intent(packageContext, cls)

    @JvmStatic
    fun format(text: String, arg: Any?): String = text + arg
}
