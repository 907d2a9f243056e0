/*
 * Lists the permissions that this app requests and currently holds when called. It reads them from
 * the package info of the app's own package, with permission data included.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RequestedPermissionsTask implements Callable {
    public final ContextHolder owner;

    @Override
    public final Object call() {
        PackageInfo packageInfo;
        Context context = ContextProvider.unwrap(this.owner.contextWrapper);
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            // Without GET_PERMISSIONS, requestedPermissions is not filled.
            packageInfo = PackageInfoLoader.forContext(context).getPackageInfo(context.getApplicationInfo().packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty list instead of an exception.
            return arrayList;
        }
        // The two arrays run in parallel, flag i belonging to permission i. If either is null, the
        // list stays empty.
        if (!(packageInfo.requestedPermissions == null || packageInfo.requestedPermissionsFlags == null)) {
            int i = 0;
            while (true) {
                if (i >= packageInfo.requestedPermissions.length) {
                    break;
                }
                // For example, with permissions [CAMERA, INTERNET] where only INTERNET's flag has
                // the GRANTED bit, the result is [INTERNET].
                if ((packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    arrayList.add(packageInfo.requestedPermissions[i]);
                }
                i++;
            }
        }
        return arrayList;
    }

    public RequestedPermissionsTask(ContextHolder owner) {
        this.owner = owner;
    }
}
