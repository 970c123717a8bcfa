/*
 * Parsed reply with a file name and the "zip_url" pre-signed URL, on top of MdBaseResponse.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName

data class MdReportIssuePreSignedUrlResponseModel(
    @SerializedName("file_name") val fileName: String,
    @SerializedName("zip_url") val preSignedUrl: String
) : MdBaseResponse()
