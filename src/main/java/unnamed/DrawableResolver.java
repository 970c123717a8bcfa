/*
 * Resolves a drawable resource by first trying AppCompat's loader, wrapping the context in the
 * given theme, then falling back to ResourcesCompat with a framework theme. A shared volatile flag
 * turns off the AppCompat path for the rest of the process after a NoClassDefFoundError. Both
 * public entry points go through one resolver. Only getDrawable passes a separate caller context,
 * which is compared by package name when AppCompat throws IllegalStateException.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableResolver {
    /**
     * Starts true and is only ever set to false, so after one failure every later call goes
     * straight to the framework path.
     */
    private static volatile boolean useFrameworkResources = true;

    private static Drawable resolveDrawable(Context originalContext, Context context, int resId, Resources.Theme theme) {
        try {
            if (useFrameworkResources) {
                return getCompatDrawable(context, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            useFrameworkResources = false;
        } catch (Resources.NotFoundException e) {
        } catch (IllegalStateException e) {
            // If the resource context belongs to another package, the drawable is loaded without a
            // theme. For the same package the exception propagates.
            if (!originalContext.getPackageName().equals(context.getPackageName())) {
                return androidx.core.content.ContextCompat.getDrawable(context, resId);
            }
            throw e;
        }
        // Reached when the flag is off or after a NoClassDefFoundError or NotFoundException. A
        // null theme falls back to the context's own theme.
        return getFrameworkDrawable(context, resId, theme != null ? theme : context.getTheme());
    }

    private static Drawable getFrameworkDrawable(Context context, int resId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
    }

    private static Drawable getCompatDrawable(Context context, int resId, Resources.Theme theme) {
        return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(context, theme) : context, resId);
    }

    public static Drawable getThemedDrawable(Context context, int resId, Resources.Theme theme) {
        return resolveDrawable(context, context, resId, theme);
    }

    public static Drawable getDrawable(Context originalContext, Context context, int resId) {
        return resolveDrawable(originalContext, context, resId, null);
    }
}
