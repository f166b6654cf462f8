// Stand-in for florent37 RuntimePermission (not served): the headless fragment that asks for the permissions and sorts the answers.
package com.github.florent37.runtimepermission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
    private static final String LIST_PERMISSIONS = "LIST_PERMISSIONS";
    private static final int REQUEST_CODE = 23;
    private List<String> permissionsList = new ArrayList<>();
    private RuntimePermission listener;
    private boolean asked;

    public static PermissionFragment newInstance(List<String> permissions) {
        Bundle args = new Bundle();
        args.putStringArrayList(LIST_PERMISSIONS, new ArrayList<>(permissions));
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void setListener(RuntimePermission listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            List<String> permissions = getArguments().getStringArrayList(LIST_PERMISSIONS);
            if (permissions != null) permissionsList = permissions;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!asked && !permissionsList.isEmpty()) {
            asked = true;
            requestPermissions(permissionsList.toArray(new String[0]), REQUEST_CODE);
        } else if (permissionsList.isEmpty()) {
            removeFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions.length == 0) return;
        List<String> accepted = new ArrayList<>(), foreverDenied = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) accepted.add(permissions[i]);
            else if (shouldShowRequestPermissionRationale(permissions[i])) denied.add(permissions[i]);
            else foreverDenied.add(permissions[i]);
        }
        removeFragment();
        if (listener != null) listener.onReceivedPermissionResult(accepted, foreverDenied, denied);
    }

    private void removeFragment() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
