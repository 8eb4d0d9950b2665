package com.kw.ibdsmanagecenter.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runtime permission checks for the web screens.
 */
public class Utils {

    /** Told once whether every asked permission is granted. */
    public interface CheckPermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * The counter gives each request its own registry key, so overlapping requests don't collide.
     */
    private static final AtomicInteger sRequestCount = new AtomicInteger();

    /**
     * Calls back at once with true when every permission is already granted; otherwise asks the
     * user and calls back with true only if all of them were granted.
     */
    public static void checkPermission(Activity activity, CheckPermissionCallback callback, String... permissions) {
        // An empty permission list counts as granted and calls back true at once.
        if (isGranted(activity, permissions)) {
            callback.onResult(true);
            return;
        }
        // The activity must be a ComponentActivity, otherwise the cast throws.
        requestWithRegistry((ComponentActivity) activity, callback, permissions);
    }

    /** Same as {@link #checkPermission(Activity, CheckPermissionCallback, String...)}, from a fragment's activity. */
    public static void checkPermission(Fragment fragment, CheckPermissionCallback callback, String... permissions) {
        // The fragment must be attached, so that getActivity() returns its activity.
        checkPermission(fragment.getActivity(), callback, permissions);
    }

    private static boolean isGranted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks through the activity's result registry: the activity's own onRequestPermissionsResult
     * delivers the answer, so the host needs no override. The one-shot key is unregistered once
     * the answer has arrived.
     */
    private static void requestWithRegistry(ComponentActivity activity, CheckPermissionCallback callback, String... permissions) {
        String key = "com.kw.ibdsmanagecenter.util.Utils.checkPermission#" + sRequestCount.incrementAndGet();
        // Held in a reference so the result lambda can reach the launcher that the same call
        // creates.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    // An empty result, as after a cancelled request, counts as refused.
                    callback.onResult(!result.isEmpty() && !result.containsValue(Boolean.FALSE));
                }));
        launcher.get().launch(permissions);
    }
}
