package com.norrono.driver.base.view.settingsview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * One row of a settings-like list: an icon, a title with a subtitle or summary below it, and an
 * action icon at the end. Built in code, so lists can create it without a layout
 * (HelplineAdapter) and layouts can place it by class name, with its title (the profile screen).
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val subTitleView = TextView(context)
    private val actionIconView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        minimumHeight = (56 * resources.displayMetrics.density).toInt()
        isClickable = true
        isFocusable = true

        val iconSize = (24 * resources.displayMetrics.density).toInt()
        iconView.visibility = View.GONE
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = padding })

        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        TextViewCompat.setTextAppearance(titleView, android.R.style.TextAppearance_Material_Subhead)
        TextViewCompat.setTextAppearance(subTitleView, android.R.style.TextAppearance_Material_Body1)
        subTitleView.visibility = View.GONE
        texts.addView(titleView)
        texts.addView(subTitleView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        actionIconView.visibility = View.GONE
        addView(actionIconView, LayoutParams(iconSize, iconSize).apply { marginStart = padding })

        // A layout may give the row its title (android:text).
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        attributes.getText(0)?.let { titleView.text = it }
        attributes.recycle()
    }

    /** The row's title; a non-zero [textAppearance] restyles it. */
    @JvmOverloads
    fun setTitle(title: String, @StyleRes textAppearance: Int = 0) {
        titleView.text = title
        if (textAppearance != 0) TextViewCompat.setTextAppearance(titleView, textAppearance)
    }

    /** The title from a string resource; [showAction] shows or hides the action icon. */
    fun setValue(@StringRes titleRes: Int, showAction: Boolean) {
        setTitle(context.getString(titleRes))
        actionIconView.visibility = if (showAction && actionIconView.drawable != null) View.VISIBLE else View.GONE
    }

    /** The line under the title; null or empty hides it. */
    fun setSubTitle(subTitle: String?) {
        subTitleView.text = subTitle
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The line under the title, as [setSubTitle]; a non-zero [textAppearance] restyles it. */
    @JvmOverloads
    fun setSummary(summary: String?, @StyleRes textAppearance: Int = 0) {
        setSubTitle(summary)
        if (textAppearance != 0) TextViewCompat.setTextAppearance(subTitleView, textAppearance)
    }

    /** The icon at the start; 0 hides it. */
    fun setIcon(@DrawableRes icon: Int) {
        if (icon == 0) {
            iconView.setImageDrawable(null)
            iconView.visibility = View.GONE
        } else {
            iconView.setImageResource(icon)
            iconView.visibility = View.VISIBLE
        }
    }

    /** The action icon at the end (the row then leads somewhere); 0 hides it. */
    fun setActionIcon(@DrawableRes icon: Int) {
        if (icon == 0) {
            actionIconView.setImageDrawable(null)
            actionIconView.visibility = View.GONE
        } else {
            actionIconView.setImageResource(icon)
            actionIconView.visibility = View.VISIBLE
        }
    }

}
