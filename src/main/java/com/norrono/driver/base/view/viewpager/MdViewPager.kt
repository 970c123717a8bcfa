/*
 * Puts both of ViewPager's touch paths behind one flag, so a disabled pager neither starts a swipe
 * itself nor takes touches from its pages.
 */
package com.norrono.driver.base.view.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off; its pages then change only through
 * setCurrentItem.
 */
class MdViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onTouchEvent(ev)

    /**
     * Returning false here leaves touches to the current page's children, so their own clicks
     * still work while paging is off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onInterceptTouchEvent(ev)
}
