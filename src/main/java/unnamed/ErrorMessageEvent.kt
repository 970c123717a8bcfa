package unnamed

/** An error worth reporting (logs, crash reports) with its [error] text. */
data class ErrorMessageEvent(val error: String)
