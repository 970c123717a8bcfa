/*
 * Configures the driver API client on top of RestService. It supplies a Gson converter for Date,
 * ThreeTen date-time and TimeZone values. It also builds an OkHttp client with the interceptor
 * chain, a long connect timeout and, on API levels below 22, a forced TLS 1.2 setup. Every request
 * gets static headers for the app, device and DriverPreferences ids, plus the auth token when one
 * is set. Construction registers the endpoint interface and MdErrorMapper, and onDestroy cancels
 * requests and clears caches through the base class.
 */
package com.norrono.driver.kit.manager

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norrono.driver.kit.manager.interceptor.ErrorLoggingInterceptor
import com.norrono.driver.kit.manager.interceptor.FileLoggingInterceptor
import com.norrono.driver.kit.manager.interceptor.GzipRequestInterceptor
import com.norrono.driver.kit.manager.interceptor.SecureRequestInterceptor
import com.norrono.driver.kit.model.MdServiceConfig
import com.draledor.common.restservice.RestService
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.TlsVersion
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.DateTimeTypeAdapter
import unnamed.DriverPreferences
import unnamed.MdErrorMapper
import unnamed.TimeZoneAdapter

class MdApiClient(
    private val serviceConfig: MdServiceConfig,
    private val driverPreferences: DriverPreferences
) : RestService<MdApiEndpoint>() {
    companion object {
        /**
         * Applies to java.util.Date values; Z writes the offset without a colon, as in +0100.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_ACCEPT = "Accept"

        const val HEADER_CLIENT_ID = "client-id"
        const val HEADER_PLATFORM_TYPE = "platform"
        const val HEADER_APP_VERSION = "app-version"
        const val HEADER_OS_VERSION = "os-version"
        const val HEADER_DRIVER_ID = "driver-id"
        const val HEADER_USER_ID = "user-id"
        const val HEADER_TSP_ID = "tsp-id"
        const val PLATFORM_ANDROID = "android"
        const val MEDIA_TYPE_JSON = "application/json"
        const val MEDIA_TYPE_OCTET_STREAM = "application/octet-stream"
        const val DEVICE_LOCALE = "device-locale"

        /**
         * The hierarchy adapters also cover subclasses, while registerTypeAdapter for TimeZone
         * matches only that exact declared type.
         */
        fun createGson(): Gson {
            return GsonBuilder()
                .setDateFormat(DATE_FORMAT)
                .registerTypeHierarchyAdapter(ZonedDateTime::class.java, DateTimeTypeAdapter())
                .registerTypeHierarchyAdapter(LocalDateTime::class.java, DateTimeTypeAdapter())
                .registerTypeAdapter(TimeZone::class.java, TimeZoneAdapter())
                .create()
        }
    }

    /**
     * Created on the first createConverterFactory call and reused after that.
     */
    private var converterFactory: Converter.Factory? = null
    /**
     * 200 000 ms is 200 s and applies only to connecting; read and write timeouts keep OkHttp's
     * defaults.
     */
    private val connectionTimeOutInMilliSeconds: Int = 200000


    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so
        // converterFactory and the timeout already hold their values here.
        initService(MdApiEndpoint::class.java, serviceConfig)
        setErrorHandlers()
    }

    @Throws(
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        KeyManagementException::class,
        IllegalStateException::class
    )
    private fun createStandardTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers =
            trustManagerFactory.trustManagers
        // Throws IllegalStateException unless there is exactly one trust manager and it is the
        // X509 type that sslSocketFactory requires.
        check(
            trustManagers.size == 1 && trustManagers[0] is X509TrustManager
        ) {
            "Unexpected default trust managers:" + trustManagers.contentToString()
        }
        return trustManagers[0] as X509TrustManager
    }

    private fun enableTls_1_2_OnPreLollipop(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        try {
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, null, null)
            val factory = TLS1_2SocketFactory(sslContext.socketFactory)
            clientBuilder.sslSocketFactory(factory, createStandardTrustManager())
            // Specs in order: modern TLS restricted to TLS 1.2, then the broader compatible TLS
            // spec, then CLEARTEXT so plain http URLs still work.
            val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build()
            val specs = listOf(
                cs,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
            )
            clientBuilder.connectionSpecs(specs)
        } catch (exc: Exception) {
            // Failures are only printed; any settings applied before the exception stay on the
            // builder.
            exc.printStackTrace()
        }
        return clientBuilder
    }


    override fun createConverterFactory(): Converter.Factory? {
        if (converterFactory == null) {
            converterFactory = GsonConverterFactory.create(createGson())
        }
        return converterFactory
    }

    override fun createHttpClient(applicationContext: Context): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order added (Gzip, Secure, FileLogging,
        // ErrorLogging) and network interceptors after them, so the static headers are added last
        // and never appear in the requests those interceptors receive.
        clientBuilder.addNetworkInterceptor(StaticHeadersInterceptor())
            .addInterceptor(GzipRequestInterceptor())
        clientBuilder.addInterceptor(SecureRequestInterceptor(serviceConfig))
        clientBuilder.addInterceptor(FileLoggingInterceptor())
        clientBuilder.addInterceptor(ErrorLoggingInterceptor())
        clientBuilder.connectTimeout(
            connectionTimeOutInMilliSeconds.toLong(),
            TimeUnit.MILLISECONDS
        )
        return if (Build.VERSION.SDK_INT < 22) {
            enableTls_1_2_OnPreLollipop(clientBuilder).build()
        } else {
            clientBuilder.build()
        }
    }

    private fun setErrorHandlers() {
        setErrorHandler(MdErrorMapper())
    }

    fun onDestroy() {
        super.cancelAllRequestsAndClearCaches()
    }

    private inner class StaticHeadersInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // A request opts out with Static-Headers-Required: No-Headers, and the marker is
            // stripped before sending; any other value keeps the marker and still gets the static
            // headers.
            if (request.header("Static-Headers-Required") == "No-Headers") {
                val removeHeaderRequest =
                    request.newBuilder().removeHeader("Static-Headers-Required").build()
                return chain.proceed(removeHeaderRequest)
            }

            // addHeader appends, so a header the request already carries ends up with two values.
            val requestBuilder =
                request.newBuilder()
                    .addHeader(HEADER_ACCEPT, MEDIA_TYPE_JSON)
                    .addHeader(HEADER_CONTENT_TYPE, MEDIA_TYPE_JSON)
                    .addHeader(HEADER_USER_AGENT, serviceConfig.userAgent)
                    .addHeader(DEVICE_LOCALE, serviceConfig.language)
                    .addHeader(HEADER_PLATFORM_TYPE, PLATFORM_ANDROID)
                    .addHeader(HEADER_APP_VERSION, serviceConfig.appVersion)
                    .addHeader(HEADER_OS_VERSION, Build.VERSION.SDK_INT.toString())
                    .addHeader(HEADER_CLIENT_ID, "")
                    .addHeader(
                        HEADER_DRIVER_ID,
                        driverPreferences.driverId
                            .toString()
                    )
                    .addHeader(HEADER_USER_ID, driverPreferences.userId.toString())
                    .addHeader(HEADER_TSP_ID, driverPreferences.tspId.toString())
            // The token is read on every request, so a changed token applies to the next call;
            // when it is null, no Authorization header is sent.
            val authToken = serviceConfig.authToken
            if (null != authToken) {
                requestBuilder.addHeader(HEADER_AUTHORIZATION, authToken)
            }
            return chain.proceed(requestBuilder.build())
        }
    }
}
