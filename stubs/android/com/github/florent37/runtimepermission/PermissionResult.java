// Stand-in for florent37 RuntimePermission (not served): which permissions were accepted, denied and denied for ever.
package com.github.florent37.runtimepermission;

import java.util.ArrayList;
import java.util.List;

public class PermissionResult {
    private final RuntimePermission runtimePermission;
    private final List<String> accepted;
    private final List<String> foreverDenied;
    private final List<String> denied;

    PermissionResult(RuntimePermission runtimePermission, List<String> accepted, List<String> foreverDenied, List<String> denied) {
        this.runtimePermission = runtimePermission;
        this.accepted = new ArrayList<>(accepted);
        this.foreverDenied = new ArrayList<>(foreverDenied);
        this.denied = new ArrayList<>(denied);
    }

    public void askAgain() {
        runtimePermission.ask();
    }

    public boolean isAccepted() {
        return foreverDenied.isEmpty() && denied.isEmpty();
    }

    public void goToSettings() {
        runtimePermission.goToSettings();
    }

    public boolean hasDenied() {
        return !denied.isEmpty();
    }

    public boolean hasForeverDenied() {
        return !foreverDenied.isEmpty();
    }

    public List<String> getAccepted() {
        return accepted;
    }

    public List<String> getForeverDenied() {
        return foreverDenied;
    }

    public List<String> getDenied() {
        return denied;
    }

    public RuntimePermission getRuntimePermission() {
        return runtimePermission;
    }
}
