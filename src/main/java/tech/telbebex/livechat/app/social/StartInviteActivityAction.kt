/*
 * Opens InviteActivity from the current activity when there is one. Otherwise it starts the
 * activity from the application context with FLAG_ACTIVITY_NEW_TASK, which Android requires when
 * the context is not an activity. InviteRuleActivity uses it as the title bar's right click
 * action.
 */
package tech.telbebex.livechat.app.social

import android.content.Intent

import app.base.AppContext

import app.util.ActivityStack

import app.intent.IntentFactory
import timber.log.Timber


object StartInviteActivityAction : () -> Unit {
    override fun invoke() {
        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (ActivityStack.currentActivity == null)
            Timber.w("当前没有activity, %s", InviteActivity::class.java.simpleName)
        val intent = IntentFactory.createIntent(context, context, InviteActivity::class.java)
        if (ActivityStack.currentActivity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        Timber.i("start activity: %s", InviteActivity::class.java.simpleName)
    }
}
