package unnamed

/**
 * Opens [url] in the browser.
 */
data class OpenUrlEvent(val url: String)
