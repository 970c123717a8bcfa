package unnamed

import android.content.Context

/**
 * What RestService needs to build its Retrofit service: the application context for the HTTP
 * client and the base URL.
 */
interface RestServiceConfig {
    fun getApplicationContext(): Context

    val baseUrl: String
}
