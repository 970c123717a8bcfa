package com.norrono.driver.base.view.settingsview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrono.driver.R

/**
 * A row of a settings-like list (layout setting_item_view): an icon, a title with a subtitle under
 * it, a summary on the right and an action icon at the end. Rows without an icon, subtitle,
 * summary or action leave those views out.
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val titleView: TextView
    private val subTitleView: TextView
    private val summaryView: TextView
    private val actionIconView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true)
        iconView = findViewById(R.id.settingIcon)
        titleView = findViewById(R.id.settingTitle)
        subTitleView = findViewById(R.id.settingSubTitle)
        summaryView = findViewById(R.id.settingSummary)
        actionIconView = findViewById(R.id.settingActionIcon)
    }

    /** [color] 0 keeps the text colour of the layout. */
    @JvmOverloads
    fun setTitle(title: CharSequence?, @ColorInt color: Int = 0) {
        titleView.text = title
        if (color != 0) titleView.setTextColor(color)
    }

    fun setSubTitle(subTitle: CharSequence?) {
        subTitleView.text = subTitle
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** [color] 0 keeps the text colour of the layout. */
    @JvmOverloads
    fun setSummary(summary: CharSequence?, @ColorInt color: Int = 0) {
        summaryView.text = summary
        summaryView.visibility = if (summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (color != 0) summaryView.setTextColor(color)
    }

    /** [icon] 0 or less: no icon. */
    fun setIcon(@DrawableRes icon: Int) {
        setImage(iconView, icon)
    }

    /** [icon] 0 or less: no action icon. */
    fun setActionIcon(@DrawableRes icon: Int) {
        setImage(actionIconView, icon)
    }

    private fun setImage(view: ImageView, icon: Int) {
        if (icon > 0) {
            view.setImageResource(icon)
            view.visibility = View.VISIBLE
        } else {
            view.setImageDrawable(null)
            view.visibility = View.GONE
        }
    }
}
