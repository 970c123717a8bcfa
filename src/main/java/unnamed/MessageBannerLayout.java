/*
 * Banner view that inflates a message layout, starts gone, is padded below the status bar, and
 * holds focus while it is visible. The dismissible and bottom-actionable setters switch the
 * matching child views between VISIBLE and GONE. setVisibility requests or clears focus so that
 * key events reach onKeyDown. Because onFocusChanged also re-requests any focus lost while
 * visible, a banner that cannot be dismissed swallows key presses for as long as it is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageBannerLayout extends ConstraintLayout {
    private boolean dismissible;
    private boolean bottomActionable;
    private final MessageBannerBinding binding;
    public Map<Integer, View> viewCache;

    public final boolean getBottomActionable() {
        return this.bottomActionable;
    }

    public final boolean getDismissible() {
        return this.dismissible;
    }

    public final void setBottomActionable(boolean value) {
        this.bottomActionable = value;
        if (value) {
            this.binding.bottomAction.setVisibility(View.VISIBLE);
        } else {
            this.binding.bottomAction.setVisibility(View.GONE);
        }

    }

    public final String getText() {
        CharSequence text = this.binding.messageText.getText();
        return text != null ? text.toString() : null;
    }

    // Consumes key events while the banner cannot be dismissed.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the banner is dismissible, false is returned without calling super, so the key is
        // reported as not handled.
        return !this.dismissible;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Visibility 0 is View.VISIBLE, so a visible banner takes focus back whenever it loses it.
        if (!gainFocus && this.getVisibility() == 0) {
            this.requestFocus();
        }

    }

    public final void setDismissible(boolean value) {
        this.dismissible = value;
        if (value) {
            this.binding.dismissButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.dismissButton.setVisibility(View.GONE);
        }

    }

    public final void setText(String value) {
        this.binding.messageText.setText(value);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 0 is View.VISIBLE; any other value, such as GONE, clears focus.
        if (visibility == 0) {
            this.requestFocus();
        } else {
            this.clearFocus();
        }

    }

    public MessageBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = (Map)(new LinkedHashMap());
        MessageBannerBinding inflated = MessageBannerBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        this.binding = inflated;
        // The container is made clickable and focusable, also in touch mode, so it can hold focus
        // and consume touches.
        this.binding.container.setClickable(true);
        this.binding.container.setFocusable(true);
        this.binding.container.setFocusableInTouchMode(true);
        // 8 is View.GONE; going through the overridden setVisibility also clears focus.
        this.setVisibility(8);
        // Top padding equal to the status bar height keeps the content below the status bar.
        this.setPadding(0, AppEnvironment.Companion.getStatusBarHeight(), 0, 0);
    }

    // Default-argument constructor: bits in mask select which arguments fall back to defaults.
    public MessageBannerLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 passes null attrs and style 0, while mask 2 alone keeps the given
        // defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
