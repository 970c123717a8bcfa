/*
 * Pairs a file name with an Android Uri, and equality compares both fields.
 */
package com.norrono.driver.kit.model

import android.net.Uri

data class MdScreenshot(
   val fileName: String,
   val uri: Uri,
)
