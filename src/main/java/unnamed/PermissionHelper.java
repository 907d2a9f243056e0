/*
 * Thin wrapper that returns the result of ActivityCompat.shouldShowRequestPermissionRationale for
 * one activity and one permission, unchanged.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Permission helpers.
 */
public class PermissionHelper {

    /** Whether the system would show a rationale for the permission (false once it is denied for good). */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
