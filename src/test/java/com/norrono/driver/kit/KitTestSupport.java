/*
 * Builds the app's service config and an MdApiClient from it, aimed at a test server by rewriting
 * the MOCK environment's base URL, and gives tests a callback they can block on. That URL lives on
 * an enum constant shared by every test in the JVM, so each test that calls serviceConfig restores
 * it through resetMockUrl.
 */
package com.norrono.driver.kit;

import android.content.Context;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.model.MdAppEnvironment;
import com.norrono.driver.kit.model.MdServiceConfig;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import unnamed.CipherAlgorithm;
import unnamed.CipherMode;
import unnamed.CipherPadding;
import unnamed.CipherTransformation;
import unnamed.DriverPreferences;
import unnamed.HashAlgorithms;
import unnamed.ResultCallback;
import unnamed.SecurityConfig;
import unnamed.SecurityKeyConfig;

/** Builds the network layer the way the app does, pointed at a test server. */
final class KitTestSupport {
    /**
     * The password the key config starts with; EncryptedRouteTest derives its first key from this
     * value.
     */
    static final String PLACEHOLDER_PASSWORD = "NO PASSWORD_TO_BE_USED_CREATE_ONE_FOR_ENCRYPTION";

    private KitTestSupport() {
    }

    /** The app's service config (as DriverSessionController.ServiceConfigFactory builds it) on MOCK at baseUrl. */
    static MdServiceConfig serviceConfig(Context context, String baseUrl, String authToken) {
        // Changes shared enum state, which lasts until resetMockUrl.
        MdAppEnvironment.MOCK.setBaseUrl(baseUrl);
        // SHA-256, offset 0, and 16-byte key and IV lengths, the same parameters crypt in
        // EncryptedRouteTest uses.
        SecurityConfig security = new SecurityConfig(
                new SecurityKeyConfig(PLACEHOLDER_PASSWORD, HashAlgorithms.SHA_256, 0, 16, 16),
                new CipherTransformation(CipherAlgorithm.AES, CipherMode.CBC, CipherPadding.PKCS7_PADDING));
        return new MdServiceConfig(context, security, MdAppEnvironment.MOCK, "dev-1", "de", "Android", authToken);
    }

    static MdApiClient apiClient(MdServiceConfig config, Context context) {
        return new MdApiClient(config, new DriverPreferences(context));
    }

    static void resetMockUrl() {
        MdAppEnvironment.MOCK.setBaseUrl("http://localhost:" + MdAppEnvironment.MOCK_SERVER_PORT + "/");
    }

    /** A callback whose outcome a test waits for: the result, or the failure. */
    static final class Outcome<T> implements ResultCallback<T> {
        /**
         * Typed Object so the future can hold either a result or a Throwable, which await hands
         * back without throwing.
         */
        private final CompletableFuture<Object> done = new CompletableFuture<>();

        @Override
        public void onSuccess(T result) {
            // A null result is stored as the string "null", which MdApiClientTest's upload check
            // compares against.
            done.complete(result == null ? "null" : result);
        }

        @Override
        public void onFailure(Throwable throwable) {
            done.complete(throwable);
        }

        @Override
        public void onError(Throwable error) {
            // A cancellation is wrapped so that a test sees it as its own outcome, separate from a
            // failure.
            done.complete(new AssertionError("cancelled", error));
        }

        Object await() throws Exception {
            // Waits up to 10 seconds; a callback that never fires ends in a TimeoutException that
            // fails the test.
            return done.get(10, TimeUnit.SECONDS);
        }
    }
}
