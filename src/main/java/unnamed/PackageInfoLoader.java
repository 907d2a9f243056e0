/*
 * Wraps a context to look up package information. getPackageInfo passes the name and flags
 * straight to the context's PackageManager, so an unknown package name reaches the caller as
 * NameNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads package information through the context's package manager.
 */
public final class PackageInfoLoader {
    public final Context context;

    public PackageInfoLoader(Context context) {
        this.context = context;
    }

    public static PackageInfoLoader forContext(Context context) {
        return new PackageInfoLoader(context);
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
