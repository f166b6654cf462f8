/*
 * Java callers see this as VisibilityKt.bindHidden; true makes the view GONE.
 */
@file:JvmName("VisibilityKt")

package app.binding2

import android.view.View

fun bindHidden(view: View, hidden: Boolean) = BindingAdapterUtil.setGone(view, hidden)
