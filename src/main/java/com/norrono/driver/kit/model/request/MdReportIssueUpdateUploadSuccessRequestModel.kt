/*
 * Names the uploaded file, serialized under the JSON key filename.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdReportIssueUpdateUploadSuccessRequestModel(
    @SerializedName("filename")
    val fileName: String
)
