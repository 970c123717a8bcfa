/*
 * Shows a text tooltip in a PopupWindow next to an anchor view. It picks one of four layouts with
 * the arrow on a given side, and optionally restyles the label and arrow. The side comes from the
 * mode. In absolute mode, the anchor's horizontal half of the screen decides. Otherwise, the
 * anchor's vertical half decides when flipping is allowed, and preferTop decides when it is not.
 * The content is measured up front to compute offsets. The one shared window is dismissed before
 * new content goes in. Every dismissal reports to the optional listener.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class TooltipHelper (private val context: Context, private val listener: DismissCallback? = null) {
    /**
     * Records which layout was inflated; it drives the styled arrow drawable and the vertical
     * offset.
     */
    sealed class ArrowSide {
        object Top: ArrowSide()
        object Left: ArrowSide()
        object Right: ArrowSide()
        object Bottom: ArrowSide()
    }

    interface DismissCallback{
        fun onDismissed()
    }

    /**
     * One window is reused, so each show replaces whatever tooltip is currently visible.
     */
    private val popupWindow = PopupWindow(context)
    /**
     * Starts true. showWithResId clears it for its own call and sets it back afterwards, so a
     * later showMessage on this instance picks the side from the anchor's screen position.
     */
    private var flipAllowed = true
    /**
     * Read only while flipAllowed is false, that is during showWithResId; it keeps the last value
     * passed.
     */
    private var preferTop = false

    /**
     * Full default-display size in pixels, used only for its centre point.
     */
    private fun screenBounds(context: Context): Rect {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        return Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
    /**
     * Screen coordinates, so the bounds can be compared with screenBounds.
     */
    private fun anchorBounds(view: View): Rect {
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        return Rect(
            location[0],
            location[1],
            location[0] + view.width,
            location[1] + view.height
        )
    }

    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun showWithResId(view: View, @StringRes msgResId: Int, preferTop: Boolean, styled: Boolean = false, absolute: Boolean = false) {
        flipAllowed = false
        this.preferTop = preferTop

        val message = context.getString(msgResId)
        showMessage(view, message, styled, absolute)
        flipAllowed = true
    }

    fun showMessage(anchorView: View, message: String, styled: Boolean = false, absolute: Boolean = false) {

        val screenBounds = screenBounds(context)
        val anchorBounds = anchorBounds(anchorView)

        val dropDownContent: ConstraintLayout
        val arrowSide: ArrowSide

        // Left when the anchor centre is left of the screen centre. For example, 300 against 540
        // on a 1080 px screen gives Left; equal centres give Right.
        if (absolute) {
            if (anchorBounds.centerX() < screenBounds.centerX()) {
                arrowSide = ArrowSide.Left
                dropDownContent = LayoutInflater.from(context)
                    .inflate(LayoutIds.tooltipLeft, null) as ConstraintLayout
            } else {
                arrowSide = ArrowSide.Right
                dropDownContent = LayoutInflater.from(context)
                    .inflate(LayoutIds.tooltipRight, null) as ConstraintLayout
            }
        }
        else if (flipAllowed) {
            // An anchor above the screen's vertical centre gets the Bottom layout, otherwise Top.
            // For example, with a screen centre of 1000, an anchor centre of 400 gives Bottom.
            if (screenBounds.centerY() > anchorBounds.centerY()) {
                arrowSide = ArrowSide.Bottom
                dropDownContent = LayoutInflater.from(context)
                    .inflate(LayoutIds.tooltipBottom, null) as ConstraintLayout
            } else {
                arrowSide = ArrowSide.Top
                dropDownContent = LayoutInflater.from(context)
                    .inflate(LayoutIds.tooltipTop, null) as ConstraintLayout
            }
        } else {
            if (!preferTop) {
                arrowSide = ArrowSide.Bottom
                dropDownContent = LayoutInflater.from(context)
                    .inflate(LayoutIds.tooltipBottom, null) as ConstraintLayout
            } else {
                arrowSide = ArrowSide.Top
                dropDownContent = LayoutInflater.from(context)
                    .inflate(LayoutIds.tooltipTop, null) as ConstraintLayout
            }
        }

        // Every tooltip layout must contain these label and arrow ids, or findViewById returns
        // null and the next lines fail.
        val label = dropDownContent.findViewById<TextView>(ToolbarIds.tooltipText)
        label.text = message

        if (styled) {
            label.background = ContextCompat.getDrawable(context, DrawableIds.tooltipStyledBackground)
            label.setTextColor(ContextCompat.getColor(context, ColorIds.tooltipStyledText))

            when (arrowSide) {
                is ArrowSide.Bottom -> dropDownContent.findViewById<ImageView>(ToolbarIds.tooltipArrow).setImageDrawable(
                    ContextCompat.getDrawable(context, DrawableIds.tooltipArrowBottomStyled))

                is ArrowSide.Top -> dropDownContent.findViewById<ImageView>(ToolbarIds.tooltipArrow).setImageDrawable(
                    ContextCompat.getDrawable(context, DrawableIds.tooltipArrowTopStyled))

                is ArrowSide.Left -> dropDownContent.findViewById<ImageView>(ToolbarIds.tooltipArrow).setImageDrawable(
                    ContextCompat.getDrawable(context, DrawableIds.tooltipArrowLeftStyled))

                is ArrowSide.Right -> dropDownContent.findViewById<ImageView>(ToolbarIds.tooltipArrow).setImageDrawable(
                    ContextCompat.getDrawable(context, DrawableIds.tooltipArrowRightStyled))
            }
        }

        // UNSPECIFIED lets the content take its natural size, which the offsets need before the
        // window is shown.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        dropDownContent.measure(measureSpec, measureSpec)

        val itemHeight: Int = dropDownContent.measuredHeight

        val offsetX: Int
        val offsetY: Int
        if (absolute) {
            // Puts the popup's right edge at the anchor's left edge, in screen coordinates for
            // showAtLocation.
            offsetX = anchorBounds.left - dropDownContent.measuredWidth
            // Adds the anchor's measured height to the anchor's centre Y. For example, centre
            // 600 px and height 48 gives 600 + 48 = 648.
            offsetY = anchorBounds.centerY() +
                    anchorView.measuredHeight
        } else {
            offsetX = 0
            // showAsDropDown places content below the anchor, so the Top layout is lifted by 1.5
            // anchor heights plus its own height. For example, a 100 px anchor and 200 px content
            // give -(150 + 200) = -350.
            offsetY = if (arrowSide is ArrowSide.Top) -((anchorBounds.height() * 1.5f).toInt() + itemHeight) else 0
        }

        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Dismissing an earlier tooltip fires the dismiss listener set on the previous call, so
        // the callback also runs on replacement.
        dismiss()
        popupWindow.contentView = dropDownContent
        popupWindow.setBackgroundDrawable(null)

        if (absolute) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY)
        } else {
            popupWindow.showAsDropDown(anchorView, offsetX, offsetY)
        }

        // Attached after showing, replacing the previous listener; both outside touches and
        // dismiss() reach the callback.
        popupWindow.setOnDismissListener {
            notifyListenerDismissed()
        }
    }

    private fun notifyListenerDismissed(){
        listener?.onDismissed()
    }
}
