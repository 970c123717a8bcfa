package unnamed

/**
 * Takes the one-time code out of the text of a login SMS: the first group of four to eight digits
 * standing on its own.
 */
object SmsCodeExtractor {
    private val CODE = Regex("(?<!\\d)\\d{4,8}(?!\\d)")

    /** The code in [message], or an empty string when it holds none. */
    fun extract(message: String): String = CODE.find(message)?.value ?: ""
}
