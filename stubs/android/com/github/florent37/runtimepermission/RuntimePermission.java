// Stand-in for florent37 RuntimePermission (not served): asks for the missing permissions through a headless fragment and reports the answers.
package com.github.florent37.runtimepermission;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.runtimepermission.callbacks.AcceptedCallback;
import com.github.florent37.runtimepermission.callbacks.DeniedCallback;
import com.github.florent37.runtimepermission.callbacks.ForeverDeniedCallback;
import com.github.florent37.runtimepermission.callbacks.ResponseCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RuntimePermission {
    private static final String TAG = "PERMISSION_FRAGMENT_WEEEEE";
    private final Reference<FragmentActivity> activityReference;
    private final List<String> permissionsToRequest = new ArrayList<>();
    private final List<ResponseCallback> responseCallbacks = new ArrayList<>();
    private final List<AcceptedCallback> acceptedCallbacks = new ArrayList<>();
    private final List<ForeverDeniedCallback> foreverDeniedCallbacks = new ArrayList<>();
    private final List<DeniedCallback> deniedCallbacks = new ArrayList<>();

    public RuntimePermission(FragmentActivity activity) {
        activityReference = new WeakReference<>(activity);
    }

    public static RuntimePermission askPermission(FragmentActivity activity, String... permissions) {
        return new RuntimePermission(activity).request(permissions);
    }

    public static RuntimePermission askPermission(Fragment fragment, String... permissions) {
        return askPermission(fragment == null ? null : fragment.getActivity(), permissions);
    }

    public RuntimePermission request(List<String> permissions) {
        if (permissions != null) {
            permissionsToRequest.clear();
            permissionsToRequest.addAll(permissions);
        }
        return this;
    }

    public RuntimePermission request(String... permissions) {
        return request(permissions == null ? null : Arrays.asList(permissions));
    }

    public RuntimePermission onResponse(ResponseCallback callback) {
        if (callback != null) responseCallbacks.add(callback);
        return this;
    }

    public RuntimePermission onAccepted(AcceptedCallback callback) {
        if (callback != null) acceptedCallbacks.add(callback);
        return this;
    }

    public RuntimePermission onDenied(DeniedCallback callback) {
        if (callback != null) deniedCallbacks.add(callback);
        return this;
    }

    public RuntimePermission onForeverDenied(ForeverDeniedCallback callback) {
        if (callback != null) foreverDeniedCallbacks.add(callback);
        return this;
    }

    public void ask(ResponseCallback responseCallback) {
        onResponse(responseCallback).ask();
    }

    public void ask() {
        FragmentActivity activity = activityReference.get();
        if (activity == null || activity.isFinishing()) return;
        List<String> needed = new ArrayList<>();
        for (String permission : permissionsToRequest.isEmpty() ? manifestPermissions(activity) : permissionsToRequest) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) needed.add(permission);
        }
        if (needed.isEmpty()) {
            onReceivedPermissionResult(permissionsToRequest, Collections.emptyList(), Collections.emptyList());
            return;
        }
        PermissionFragment old = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (old != null) {
            old.setListener(this);
        } else {
            PermissionFragment fragment = PermissionFragment.newInstance(needed);
            fragment.setListener(this);
            activity.runOnUiThread(() -> activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss());
        }
    }

    private static List<String> manifestPermissions(FragmentActivity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) return Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return Collections.emptyList();
    }

    void onReceivedPermissionResult(List<String> accepted, List<String> foreverDenied, List<String> denied) {
        PermissionResult result = new PermissionResult(this, accepted, foreverDenied, denied);
        if (result.isAccepted()) for (AcceptedCallback c : acceptedCallbacks) c.onAccepted(result);
        if (result.hasDenied()) for (DeniedCallback c : deniedCallbacks) c.onDenied(result);
        if (result.hasForeverDenied()) for (ForeverDeniedCallback c : foreverDeniedCallbacks) c.onForeverDenied(result);
        for (ResponseCallback c : responseCallbacks) c.onResponse(result);
    }

    public void goToSettings() {
        FragmentActivity activity = activityReference.get();
        if (activity == null) return;
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
