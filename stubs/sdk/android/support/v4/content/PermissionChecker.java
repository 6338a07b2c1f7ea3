// Stand-in for the old support library's PermissionChecker, which grantor 2.5 (compiled against
// the support library) calls: it hands on to androidx.core's PermissionChecker.
package android.support.v4.content;

import android.content.Context;

public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = androidx.core.content.PermissionChecker.PERMISSION_GRANTED;
    public static final int PERMISSION_DENIED = androidx.core.content.PermissionChecker.PERMISSION_DENIED;

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
