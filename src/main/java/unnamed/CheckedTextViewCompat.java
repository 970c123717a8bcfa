/*
 * Applies a tint list or tint mode to a CheckedTextView's check mark on any platform level. From
 * API 21 on, it calls the view's own setters through a nested holder class; below that, it
 * forwards only to views that implement TintableCheckedTextView. Reading the check-mark drawable
 * goes straight to the view with no version branch.
 */
package unnamed;

import androidx.core.widget.TintableCheckedTextView;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CheckedTextView;

public final class CheckedTextViewCompat {

    private static class CheckMarkDrawableApi {
        static Drawable getCheckMarkDrawable(CheckedTextView checkedTextView) {
            return checkedTextView.getCheckMarkDrawable();
        }
    }

    private static class CheckMarkTintApi21 {
        static void setTintList(CheckedTextView checkedTextView, ColorStateList colorStateList) {
            checkedTextView.setCheckMarkTintList(colorStateList);
        }

        static void setTintMode(CheckedTextView checkedTextView, PorterDuff.Mode mode) {
            checkedTextView.setCheckMarkTintMode(mode);
        }
    }

    public static void setCheckMarkTintList(CheckedTextView checkedTextView, ColorStateList colorStateList) {
        // Below API 21, a view that does not implement TintableCheckedTextView is left unchanged
        // and no error is raised. The mode setter below behaves the same way.
        if (Build.VERSION.SDK_INT >= 21) {
            CheckMarkTintApi21.setTintList(checkedTextView, colorStateList);
        } else if (checkedTextView instanceof TintableCheckedTextView) {
            ((TintableCheckedTextView) checkedTextView).setSupportCheckMarkTintList(colorStateList);
        }
    }

    public static void setCheckMarkTintMode(CheckedTextView checkedTextView, PorterDuff.Mode mode) {
        if (Build.VERSION.SDK_INT >= 21) {
            CheckMarkTintApi21.setTintMode(checkedTextView, mode);
        } else if (checkedTextView instanceof TintableCheckedTextView) {
            ((TintableCheckedTextView) checkedTextView).setSupportCheckMarkTintMode(mode);
        }
    }

    public static Drawable getCheckMarkDrawable(CheckedTextView checkedTextView) {
        return CheckMarkDrawableApi.getCheckMarkDrawable(checkedTextView);
    }
}
