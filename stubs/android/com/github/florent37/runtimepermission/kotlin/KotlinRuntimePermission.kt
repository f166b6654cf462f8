// Stand-in for florent37 RuntimePermission's Kotlin module (not served): askPermission { accepted }.onDeclined { result }.
package com.github.florent37.runtimepermission.kotlin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission
import com.github.florent37.runtimepermission.callbacks.AcceptedCallback
import com.github.florent37.runtimepermission.callbacks.ResponseCallback

fun FragmentActivity.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit): KotlinRuntimePermission =
    KotlinRuntimePermission(
        RuntimePermission.askPermission(this).request(permissions.toList()).onAccepted(AcceptedCallback { acceptedblock(it) })
    )

fun Fragment.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit): KotlinRuntimePermission =
    KotlinRuntimePermission(
        RuntimePermission.askPermission(activity).request(permissions.toList()).onAccepted(AcceptedCallback { acceptedblock(it) })
    )

class KotlinRuntimePermission(var runtimePermission: RuntimePermission) {
    init {
        runtimePermission.ask()
    }

    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission {
        // This block runs on every response here, even when everything was accepted; the library
        // calls it only when some permission was denied.
        runtimePermission.onResponse(ResponseCallback { block(it) })
        return this
    }
}
