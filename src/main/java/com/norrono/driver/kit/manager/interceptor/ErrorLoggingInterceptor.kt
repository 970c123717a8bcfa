/*
 * OkHttp interceptor that lets each call proceed and returns the response unchanged. For error
 * statuses other than 401 and 403, it first posts a non-fatal analytics event carrying the
 * sanitized URL, the status code, the HTTP method and the correlation header.
 */
package com.norrono.driver.kit.manager.interceptor

import android.os.Bundle

import com.norrono.driver.kit.model.EventLogger

import okhttp3.Interceptor
import okhttp3.Response

import unnamed.AnalyticsPayloadEvent
import unnamed.AppEventBus
import unnamed.UrlSanitizer

class ErrorLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response = chain.proceed(request)

        if (shouldTrackError(response.code)) {
            val params = Bundle().apply {
                putString(EventLogger.ParamName.URL.value, UrlSanitizer.sanitize(request.url.toString()))
                putString(EventLogger.ParamName.STATUS_CODE.value, response.code.toString())
                putString(EventLogger.ParamName.HTTP_METHOD.value, request.method)
                putString(
                    EventLogger.ParamName.CORELATION_ID.value,
                    response.header(CORRELATION_ID_KEY)
                )
            }
            AppEventBus.post(AnalyticsPayloadEvent(EventLogger.EventName.NON_FATAL.value, params))
        }
        return response
    }

    /**
     * Example: 404 and 500 are tracked; 401, 403 and any code below 400 are not.
     */
    private fun shouldTrackError(code: Int): Boolean = code >= 400 && code !in setOf(401, 403)

    companion object {
        const val CORRELATION_ID_KEY = "x-correlation-id"
    }
}
