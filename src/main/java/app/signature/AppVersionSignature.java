/*
 * Builds a Glide cache signature from the app's version code and keeps one per package name in a
 * static map, so callers in the process share the same key. obtain looks in the map and, on a
 * miss, create reads the package info and wraps the version string in an ObjectKey.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {

    private static final String TAG = "AppVersionSignature";
    /**
     * Keyed by package name and never cleared, so the first key built for a package lasts for the
     * life of the process.
     */
    private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    private static PackageInfo fetchPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    private static String versionOf(PackageInfo packageInfo) {
        // Without package info the version is a random UUID, so the key differs from launch to
        // launch; the cache in obtain keeps it fixed within one process.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    public static Key obtain(Context context) {
        String packageName = context.getPackageName();
        Key signature = cache.get(packageName);
        // If two threads miss at once, both build a key, but putIfAbsent stores only the first and
        // the other thread returns the stored one.
        if (signature == null) {
            signature = create(context);
            Key existing = cache.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }

        return signature;
    }

    private static Key create(Context context) {
        PackageInfo info = fetchPackageInfo(context);
        String version = versionOf(info);
        return new ObjectKey(version);
    }
}
