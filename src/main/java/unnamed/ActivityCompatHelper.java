/*
 * Static helpers that route Activity calls through Android API-level checks. A permission request
 * goes first to an optional interceptor, then through validation, then either to the platform
 * request or, below API 23, to a result built from current grant state and delivered to the
 * Activity later. The nested interfaces are the hooks: an interceptor can take over a request, and
 * an Activity can implement the callback or listener to hear the request code and the results.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

public class ActivityCompatHelper extends ContextCompat {

    /**
     * Optional interceptor consulted by {@link ActivityCompatHelper#requestAppPermissions(Activity, String[], int)}
     * before the permissions are requested.
     */
    private static PermissionRequestInterceptor requestHandler;

    /**
     * Recreates the given Activity. On API 28 and above the call is forwarded directly
     * to {@link Activity#recreate()}; on API 23 and below the recreation is posted on the main looper.
     * @param activity the activity to recreate
     */
    public static void
    recreateActivity(final Activity activity) {
        // API levels 24 to 27 take the final branch, which recreates at once but does nothing when
        // the state is already saved; unlike the posted branch it does not check isFinishing.
        if (Build.VERSION.SDK_INT >= 28) {
            activity.recreate();
        } else if (Build.VERSION.SDK_INT <= 23) {
          new Handler(activity.getMainLooper()).post(new Runnable() {
            public void run() {
              // These checks run when the runnable runs, not when it is posted, so a finish or a
              // state save in between cancels the recreation.
              if (!activity.isFinishing() && !ActivityStateHelper.isStateSaved(activity)){
                activity.recreate();
              }
            }
          });
        } else if (!ActivityStateHelper.isStateSaved(activity)) {
          activity.recreate();
        }
      }

    /**
     * Requests the given permissions from the Activity, unless the interceptor has handled the request.
     */
    public static void requestAppPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // The interceptor runs before validation, so an intercepted request is never checked for
        // empty entries; a null array that is not intercepted throws NullPointerException at
        // permissions.length.
        PermissionRequestInterceptor interceptor = requestHandler;
        if (interceptor != null && interceptor.interceptPermissionRequest(activity,permissions,requestCode)){
            return;
        }
        String[] checked = permissions;
        int count = permissions.length;

        for(int index = 0; index < count; ++index) {
            String perm = checked[index];
            // TextUtils.isEmpty is true for both null and "", so one bad entry, e.g. {"a", ""},
            // fails the whole request before anything is asked.
            if (TextUtils.isEmpty(perm)){
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }

        if (Build.VERSION.SDK_INT >= 23) {
            // The callback receives the request code before the system request is made.
            if (activity instanceof PermissionRequestCallback){
                ((PermissionRequestCallback)activity).onPermissionRequested(requestCode);
            }

            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultListener) {
          // Below API 23 nothing is asked of the user; an Activity that listens gets a result
          // later on the main looper, and for any other Activity the call does nothing.
          new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    int[] results = new int[permissions.length];
                    PackageManager pm = activity.getPackageManager();
                    String packageName = activity.getPackageName();
                    int len = permissions.length;

                    for(int i = 0; i < len; ++i) {
                        // Each slot holds the PackageManager grant state of the permission at the
                        // same index, so {"a","b"} yields two results in that order.
                        results[i] = pm.checkPermission(permissions[i], packageName);
                    }

                    ((PermissionResultListener)activity).onRequestPermissionsResult(requestCode, permissions, results);
                }
            });
        }

    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Below API 23 the answer is always false.
        return Build.VERSION.SDK_INT >= 23 ? activity.shouldShowRequestPermissionRationale(permission) : false;
    }

    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent,
            int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    public interface PermissionResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface PermissionRequestCallback {
        void onPermissionRequested(int requestCode);
    }

/**
 * If {@link #interceptPermissionRequest(Activity, String[], int)} returns {@code true}, the default permission request is skipped.
 */
public interface PermissionRequestInterceptor {
        boolean interceptPermissionRequest(Activity activity, String[] permissions, int requestCode);
    }
}
