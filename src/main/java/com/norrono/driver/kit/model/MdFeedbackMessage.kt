/*
 * Describes a feedback message with its error category, display duration and success or error
 * kind. It is Java-serializable, but the transient action callback is not stored, so it comes back
 * null.
 */
package com.norrono.driver.kit.model

import java.io.Serializable

data class MdFeedbackMessage(
  val message: String,
  val errorType: ErrorType = ErrorType.UNKNOWN,
  val errorConstant: String? = null,
  val duration: Duration = Duration.SHORT,
  val messageType: MessageType = MessageType.ERROR,
  @Transient val action: MdFeedbackAction? = null
) : Serializable {
  enum class Duration(val durationLength: Long) {
    SHORT(3000L),
    LONG(5000L),
    INFINITE(0L)
  }

  enum class ErrorType {
    SERVER,
    CLIENT,
    CONNECTION,
    DESERIALIZATION,
    UNKNOWN
  }

  enum class MessageType {
    SUCCESS,
    ERROR
  }

  /**
   * Only message and errorType are printed; other fields are omitted.
   */
  override fun toString(): String {
    return """
            message: ${this.message}
            errorType: ${this.errorType.name}
        """.trimIndent()
  }
}
