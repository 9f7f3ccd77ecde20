// Stand-in for the shrunk name of androidx.core.app.ActivityCompat.
package androidx.core.app;

import android.app.Activity;

public class b_2 extends ActivityCompat {
    protected b_2() {
    }

    public static boolean p(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void o(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
