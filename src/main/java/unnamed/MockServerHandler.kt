package unnamed

import android.util.Base64
import com.norrono.driver.kit.model.MdAppEnvironment
import com.norrono.driver.kit.model.MdServiceConfig
import java.net.InetAddress
import java.net.Socket
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's own mock backend. Choosing MOCK (MockEnvironmentEvent) starts okhttp's MockWebServer on
 * this device at MdAppEnvironment.MOCK_SERVER_PORT, answering with MockDriverDispatcher (the
 * MockDataProvider data), and points the MOCK environment at it (BaseUrlEvent); EnvironmentSubscriber
 * then switches the API clients to it. The app's start with MOCK stored starts it the same way.
 * Leaving MOCK for another environment shuts the server down.
 */
class MockServerHandler(private val serviceConfig: MdServiceConfig, private val appConfig: AppConfig) : EventSubscriber() {

    private var server: MockWebServer? = null

    @Synchronized
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: MockEnvironmentEvent) {
        val running = server ?: MockWebServer().also {
            it.dispatcher = EncryptedRoutes(MockDriverDispatcher(RESPONSE_DELAY_MILLIS), serviceConfig)
            it.start(MdAppEnvironment.MOCK_SERVER_PORT)
            server = it
        }
        postEvent(BaseUrlEvent(running.url("/").toString()))
    }

    @Synchronized
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: EnvironmentToggleEvent) {
        if (event.isOnCreate && appConfig.environment == MdAppEnvironment.MOCK) onEvent(MockEnvironmentEvent())
    }

    @Synchronized
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: EnvironmentChangedEvent) {
        if (event.environment != MdAppEnvironment.MOCK) {
            server?.shutdown()
            server = null
        }
    }

    /**
     * The server's side of the app's encryption (BodyCrypto, UrlEncryptor) with the app's own key:
     * a request whose path the app encrypted reaches [routes] with its plain path and body, and its
     * answer goes back encrypted, as SecureRequestInterceptor reads it. Other requests pass as they
     * are.
     */
    private class EncryptedRoutes(private val routes: Dispatcher, private val serviceConfig: MdServiceConfig) : Dispatcher() {

        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl ?: return routes.dispatch(request)
            val segments = url.encodedPathSegments
            val rest = if (segments.size == 3) decrypt(segments[2], URL_FLAGS)?.toString(Charsets.UTF_8) else null
            if (rest == null || !rest.all { it in ' '..'~' }) return routes.dispatch(request)

            val body = Buffer()
            if (request.bodySize > 0) {
                body.write(decrypt(request.body.readUtf8().trim(), Base64.NO_WRAP) ?: ByteArray(0))
            }
            // The plain request, as it would have reached a server without the encryption.
            val plain = RecordedRequest("${request.method} /${segments[0]}/${segments[1]}/$rest HTTP/1.1",
                request.headers, request.chunkSizes, body.size, body, request.sequenceNumber,
                LocalEnd(InetAddress.getByName(url.host), url.port))
            val response = routes.dispatch(plain)
            val answer = response.getBody() ?: return response
            val encrypted = CryptoHelper.INSTANCE.encrypt(answer.readByteArray(), serviceConfig.securityConfig)
            return response.setBody(Base64.encodeToString(encrypted, Base64.NO_WRAP))
        }

        /** The plain bytes of Base64 [text], or null where it is not encrypted with the app's key. */
        private fun decrypt(text: String, flags: Int): ByteArray? =
            try {
                CryptoHelper.INSTANCE.decrypt(Base64.decode(text, flags), serviceConfig.securityConfig)
            } catch (e: Exception) {
                null
            }
    }

    /** The server's end of a connection, as a request names its URL from it. */
    private class LocalEnd(private val address: InetAddress, private val port: Int) : Socket() {
        override fun getLocalAddress(): InetAddress = address
        override fun getLocalPort(): Int = port
    }

    private companion object {
        /** How long each answer's body is held back, as a network would. */
        const val RESPONSE_DELAY_MILLIS = 500L
        const val URL_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    }
}
