/*
 * Checks a permission in two steps: the context's permission check, then the app-op state for the
 * package when the permission maps to an app op. Returns 0 when granted. Returns -1 when the
 * permission is denied or the uid has no packages, and -2 when the app op is not allowed.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;

public final class PermissionChecker {

   public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
      if (context.checkPermission(permission, pid, uid) == -1) {
         return -1;
      } else {
         String op = AppOpsManagerCompat.permissionToOp(permission);
         if (op == null) {
            // A permission with no app op is granted by the first check alone.
            return 0;
         } else {
            // With no package name given, the uid's first package is used.
            if (packageName == null) {
               String[] packages = context.getPackageManager().getPackagesForUid(uid);
               if (packages == null || packages.length <= 0) {
                  return -1;
               }

               packageName = packages[0];
            }

            boolean isSelf;
            // The calling app itself goes through checkOrNoteProxyOp, and any other uid or package
            // through noteProxyOpNoThrow.
            if (Process.myUid() == uid && StringUtils.areEqual(context.getPackageName(), packageName)) {
               isSelf = true;
            } else {
               isSelf = false;
            }

            int opResult;
            if (isSelf) {
               opResult = AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, op, packageName);
            } else {
               opResult = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            }

            int result = 0;
            // Any op result other than 0 (allowed) becomes -2.
            if (opResult != 0) {
               result = -2;
            }

            return result;
         }
      }
   }

   public static int checkSelfPermission(Context context, String permission) {
      // Checks the current process with its own pid, uid and package name.
      return checkPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
   }
}
