/*
 * Gson request body for an available-rides query: a from/to date window, optional creation and
 * location filters, vehicle type IDs, a sort key and paging fields.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

/**
 * The timezone default is read from TimeZone.getDefault() each time an instance is built, so a
 * zone change shows up in later requests. firstCallTime is sent under the last_called_time key.
 * Unless overridden, paging asks for 125 rows from offset 0 with pagination on.
 */
data class MdAvailableRidesRequestModel(
    @SerializedName("tsp_id")
    val tspId: Int,
    @SerializedName("from_date")
    val fromDate: String,
    @SerializedName("to_date")
    val toDate: String,
    @SerializedName("created_after")
    val createdAfter: String?,
    @SerializedName("last_called_time")
    val firstCallTime: String?,
    @SerializedName("sort")
    val sort: String,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("vehicle_type_ids")
    val vehicleTypeIDs: List<Int>,
    @SerializedName("local_timezone")
    val timezone: String = TimeZone.getDefault().id,
    @SerializedName("db_limit")
    val dbLimit: Int = 125,
    @SerializedName("db_offset")
    val dbOffset: Int = 0,
    @SerializedName("last_requested_start_date")
    val lastRequestedStartDate: String = "",
    @SerializedName("pagination_enabled")
    val paginationEnabled: Boolean = true,
    @SerializedName("vat_invoice_required")
    val vatInvoiceRequired: Int = 0,
)
