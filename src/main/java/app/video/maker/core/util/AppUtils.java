/*
 * Checks storage permissions at run time through ContextCompat; isReady is false as soon as either
 * read or write access is missing.
 */
package app.video.maker.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class AppUtils {
    /**
     * True when both storage permissions are granted.
     */
    public static boolean isReady(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
