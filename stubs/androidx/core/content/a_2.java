// Stand-in for the shrunk name of androidx.core.content.ContextCompat.
package androidx.core.content;

import android.content.Context;

public class a_2 extends ContextCompat {
    protected a_2() {
    }

    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
