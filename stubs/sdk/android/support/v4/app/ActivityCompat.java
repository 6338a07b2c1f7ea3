// Stand-in for the old support library's ActivityCompat, which grantor 2.5's PermissionActivity
// calls: it hands on to androidx.core's ActivityCompat.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
