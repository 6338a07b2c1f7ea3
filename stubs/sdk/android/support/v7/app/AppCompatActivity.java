// Stand-in for the old support library's AppCompatActivity, the base of grantor 2.5's
// PermissionActivity: androidx's FragmentActivity, which needs no AppCompat theme.
package android.support.v7.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
