package com.norrono.driver.kit.model

/**
 * Event that carries a feedback message to be shown.
 * @property feedbackMessage the message to show
 */
data class ShowFeedbackEvent(val feedbackMessage: MdFeedbackMessage)
