/*
 * Fluent builder that asks for required and optional Android runtime permissions through the
 * RuntimePermission library and reacts to the outcome. Setters fill the lists, texts and callbacks
 * and return the builder for chaining; requestPermissions merges both lists into one request,
 * registers callbacks and calls ask. Only denials of required permissions lead to a
 * CommonAlertDialog offering a retry or the settings screen; otherwise onGranted receives the
 * result.
 */
package app.util

import app.order.timer.CommonAlertDialog
import androidx.fragment.app.FragmentActivity
import app.welcome.openPermissionSettings
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission
import java.util.Arrays

/**
 * 权限请求构建器
 */
class PermissionBuilder(private val activity: FragmentActivity) {

    // 必须权限列表
    private var permissions: List<String> = emptyList()

    // 可选权限列表
    private var optionalPermissions: List<String> = emptyList()

    // 权限被拒绝时的对话框标题
    private var title = "权限申请"

    // 权限被拒绝时的对话框消息
    var message = "此操作需要您同意权限"

    // 权限授予后的回调（只有可选权限被拒绝时也会回调）
    private var onGranted: ((PermissionResult) -> Unit)? = null

    // 取消授权对话框时的回调
    var onCancel: (() -> Unit)? = null

    /**
     * 设置必须的权限列表
     */
    fun setPermissions(permissions: List<String>): PermissionBuilder {
        this.permissions = permissions
        return this
    }

    /**
     * 设置权限被拒绝时的提示消息
     */
    fun setMessage(message: String): PermissionBuilder {
        this.message = message
        return this
    }

    /**
     * 设置权限授予后的回调（只有可选权限被拒绝时也会回调）
     */
    fun setOnGranted(onGranted: (PermissionResult) -> Unit): PermissionBuilder {
        this.onGranted = onGranted
        return this
    }

    /**
     * 设置取消授权对话框时的回调
     */
    fun setOnCancel(onCancel: () -> Unit): PermissionBuilder {
        this.onCancel = onCancel
        return this
    }

    /**
     * 设置可选权限列表
     */
    fun setOptionalPermissions(optionalPermissions: List<String>): PermissionBuilder {
        this.optionalPermissions = optionalPermissions
        return this
    }

    /**
     * 开始请求权限
     */
    fun requestPermissions() {
        // 合并必须的权限列表和可选的权限列表
        val permissionList = mutableListOf<String>()
        // Required permissions come first, then optional ones; both go into a single request, and
        // duplicates are not removed.
        permissionList.addAll(permissions)
        permissionList.addAll(optionalPermissions)

        // 执行权限请求
        val permissionRequest = RuntimePermission.askPermission(activity)
        val initialPermissions = Arrays.asList(*arrayOf<String>())
        if (initialPermissions != null) {
            permissionRequest.request(initialPermissions)
        }
        val requestedPermissions = permissionList.toTypedArray().toList()
        permissionRequest.request(requestedPermissions)
        // 权限全部授予时直接回调
        permissionRequest.onAccepted { onGranted?.invoke(it) }
        // If neither hasDenied() nor hasForeverDenied() holds, this callback does nothing.
        permissionRequest.onResponse { result ->
            if (result.hasDenied() && permissions.any { it in result.denied }) {
                // 有权限被拒绝，如果包含必须的权限则提示用户重新授权
                val deniedPermission = permissions.find { it in result.denied }
                // The retry dialog appears when any required permission is among the plain
                // denials; the title stays at its default because no setter changes it.
                if (deniedPermission != null) {
                    CommonAlertDialog(activity).apply {
                        setTitle(title)
                        setMessage(message)
                        setConfirmButton("重新授权") {
                            // Retry rebuilds the whole request from the current lists and
                            // registers fresh callbacks, so it can repeat until the user grants or
                            // cancels.
                            requestPermissions()
                        }
                        cancel {
                            // Cancelling the dialog calls onCancel only; onGranted is not called.
                            onCancel?.invoke()
                        }
                        show()
                    }
                } else {
                    // 必须的权限没有被拒绝，回调授权结果
                    onGranted?.invoke(result)
                }
            } else if (result.hasForeverDenied() || result.hasDenied()) {
                // 权限被永久拒绝，提示用户跳转应用设置中自行授权
                val deniedPermission = permissions.find { it in result.foreverDenied }
                // Only required permissions in the forever-denied set open the settings dialog;
                // optional ones, denied or forever denied, fall through to onGranted with the
                // partial result.
                if (deniedPermission != null) {
                    CommonAlertDialog(activity).apply {
                        setTitle(title)
                        setMessage(message)
                        setConfirmButton("设置权限") {
                            // The system no longer prompts for forever-denied permissions, so the
                            // user is sent to settings to grant them by hand.
                            openPermissionSettings(activity)
                        }
                        cancel {
                            onCancel?.invoke()
                        }
                        show()
                    }
                } else {
                    // 必须的权限没有被拒绝，回调授权结果
                    onGranted?.invoke(result)
                }
            }
        }
        // Callbacks are attached before ask so they are in place when the result arrives.
        permissionRequest.ask()
    }

}
