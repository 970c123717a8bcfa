package com.norrono.driver.kit.manager

/**
 * Base of the Md*Managers: each runs its requests through [apiClient]. When the environment
 * changes, DriverSessionController builds a new client and hands it to every manager
 * ([resetApiClient]); requests made after that go to the new base URL.
 */
open class MdManager(apiClient: MdApiClient) {
    @Volatile
    var apiClient: MdApiClient = apiClient
        private set

    fun resetApiClient(apiClient: MdApiClient) {
        this.apiClient = apiClient
    }
}
