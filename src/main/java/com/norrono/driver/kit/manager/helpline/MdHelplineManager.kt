/*
 * Fetches helplines by wrapping the login flag and optional city into a request and passing it,
 * with the caller's callback, to the shared API client inherited from MdManager.
 */
package com.norrono.driver.kit.manager.helpline

import com.norrono.driver.kit.manager.MdApiClient
import com.norrono.driver.kit.manager.MdManager
import com.norrono.driver.kit.model.response.MdHelplinesResponseModel

import unnamed.ResultCallback

class MdHelplineManager(apiClient: MdApiClient) : MdManager(apiClient) {
    fun getHelplines(
        isLoggedIn: Boolean,
        city: String? = null,
        listener: ResultCallback<MdHelplinesResponseModel>
    ) {

        val request = MdHelplineRequest(
            isLoggedIn,
            city
        )
        apiClient.executeRequest(request, listener)
    }
}
