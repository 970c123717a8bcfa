/*
 * Logs every OkHttp response after the call proceeds. Non-200 codes are logged as errors that
 * include the response body, while a 200 is logged as info with a fixed success marker in place of
 * the body.
 */
package com.norrono.driver.kit.manager.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import unnamed.Logger2
import unnamed.ResponseBodyReader

class FileLoggingInterceptor : Interceptor {
    companion object {
        private const val TAG = "API call"
        private const val SUCCESS = "Success Response"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response = chain.proceed(request)

        // Any code other than exactly 200, including 201 or 204, takes the error branch.
        if (response.code != 200) {
            Logger2.getInstance().error("$TAG\uD83E\uDDE8", "httpCode->${response.code}\nurl->${request.url}\rcorrelation-id->${response.header("x-correlation-id")}\rbody->${ResponseBodyReader.read(response.body)}\n\r")
        } else {
            Logger2.getInstance().info("$TAG \u2139\uFE0F", "httpCode->${response.code}\nurl->${request.url}\rcorrelation-id->${response.header("x-correlation-id")}\rbody->$SUCCESS\n\r")
        }

        return response
    }
}
