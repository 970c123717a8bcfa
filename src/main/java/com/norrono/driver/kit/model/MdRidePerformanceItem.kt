/*
 * Describes one ride performance row: a string-resource status, optional sub-status text, whether
 * the outcome is positive, its performance case, and clickable and resolved flags that default to
 * false.
 */
package com.norrono.driver.kit.model

import androidx.annotation.StringRes

data class MdRidePerformanceItem(@StringRes val statusText: Int,
                                 val subStatusText: String? = null,
                                 val isPositive: Boolean,
                                 val performanceCase: MdPerformanceCase,
                                 val clickable: Boolean = false,
                                 val isResolved: Boolean = false)
