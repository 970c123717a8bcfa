package unnamed

/** Puts [data] on the clipboard as plain text described by [label] (ClipboardEventHandler). */
data class CopyToClipboardEvent(val label: String, val data: String)
