/*
 * Pairs an action label with a no-argument callback run for it.
 */
package com.norrono.driver.kit.model

data class MdFeedbackAction(val actionString: String, val listener: () -> Unit)
