/*
 * Wraps the list of reasons Gson reads from dispatchAutomationRejectionReasons.
 */
package com.norrono.driver.kit.model

import com.google.gson.annotations.SerializedName

data class MdRideRejectReasonInfo(
    @SerializedName("dispatchAutomationRejectionReasons")
    val reasons: List<Reason>)
