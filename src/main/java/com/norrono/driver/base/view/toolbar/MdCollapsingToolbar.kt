package com.norrono.driver.base.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * The collapsing toolbar of the app's toolbar screens: it shows the title large, collapses it on
 * scroll, and carries the menu of the Toolbar it holds.
 */
class MdCollapsingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    private val toolbar: Toolbar?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is Toolbar } as Toolbar?

    fun getMenu(): Menu? = toolbar?.menu

    fun setMenu(menuRes: Int) {
        toolbar?.let {
            it.menu.clear()
            it.inflateMenu(menuRes)
        }
    }

    fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener) {
        toolbar?.setOnMenuItemClickListener(listener)
    }
}
