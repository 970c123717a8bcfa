/*
 * Runs once after the floating view's first layout, unregisters itself, and stores the screen
 * width minus the view's measured width as the service's maximum horizontal offset.
 */
package com.norrono.driver.floatingappwidget

import android.graphics.Point
import android.view.ViewTreeObserver

class ScreenEdgeLayoutListener(
    private val observer: ViewTreeObserver,
    private val service: FloatingAppWidgetService,
    private val point: Point
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (observer.isAlive)
            observer.removeOnGlobalLayoutListener(this)
        FloatingAppWidgetService.setXPosition(
            service,
            point.x - (FloatingAppWidgetService.getFloatingView(service)?.measuredWidth ?: 0)
        )
    }
}
