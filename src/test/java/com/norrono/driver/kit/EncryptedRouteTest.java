/*
 * Checks that a ride-list call through MdRideManager sends its last path segment and its body
 * encrypted, and reads an encrypted answer. It does this first with the placeholder password and
 * then after the key config's password is replaced on the same config object. A MockWebServer
 * plays the server: each round trip enqueues an answer encrypted with crypt, makes the call,
 * blocks on an Outcome, then decrypts what was recorded. The two path segments differing shows the
 * new key takes effect without rebuilding the manager.
 */
package com.norrono.driver.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norrono.driver.kit.manager.rides.MdRideManager;
import com.norrono.driver.kit.model.MdServiceConfig;
import com.norrono.driver.kit.model.response.MdRidesListResponseModel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.SecurityConfig;
import unnamed.SecurityKeyConfig;

/**
 * A route marked Encryption_Decryption goes out with its path and body encrypted and its answer is
 * read decrypted, keyed by the placeholder until the push token replaces it. The server side here
 * is plain JDK code of the documented scheme (the one stubs/backend mirrors).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedRouteTest {
    /**
     * tearDown shuts the server down and resets MOCK's base URL, because serviceConfig changes
     * that shared enum constant.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        KitTestSupport.resetMockUrl();
    }

    @Test
    public void markedRouteRoundTripsEncrypted_keyedByPlaceholderThenPushToken() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        MdServiceConfig config = KitTestSupport.serviceConfig(app, server.url("/").toString(), "tok-1");
        MdRideManager rides = new MdRideManager(KitTestSupport.apiClient(config, app));

        String placeholderSegment = ridesByStatus(rides, KitTestSupport.PLACEHOLDER_PASSWORD);

        SecurityConfig security = config.getSecurityConfig();
        SecurityKeyConfig key = security.getKeyConfig();
        // Only the password changes, to the push token; hash, offset and lengths are copied as
        // they were.
        config.setSecurityConfig(security.copy(key.copy("fcm-token-9", key.getHashAlgorithm(), key.getOffset(),
                key.getKeyLength(), key.getIvLength()), security.getTransformation()));
        String tokenSegment = ridesByStatus(rides, "fcm-token-9");

        // The same plaintext "reservations" encrypts to different segments only if the keys
        // differ, since the IV is derived from the key as well.
        assertTrue(!placeholderSegment.equals(tokenSegment));
    }

    /** One getReservationsByStatus call; the server decrypts with password and answers encrypted. */
    private String ridesByStatus(MdRideManager rides, String password) throws Exception {
        // The answer is the empty reservation list, encrypted and then standard-Base64 encoded.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(Base64.getEncoder().encodeToString(
                        crypt(Cipher.ENCRYPT_MODE, password, "{\"reservations\":[]}".getBytes(StandardCharsets.UTF_8)))));
        KitTestSupport.Outcome<MdRidesListResponseModel> outcome = new KitTestSupport.Outcome<>();
        rides.getReservationsByStatus(3, 42, "2024-05-01T00:00:00+02:00", "2024-05-02T00:00:00+02:00",
                Arrays.asList("ACCEPTED"), outcome);
        Object result = outcome.await();
        assertTrue(String.valueOf(result), result instanceof MdRidesListResponseModel);
        assertEquals(0, ((MdRidesListResponseModel) result).getRides().size());

        RecordedRequest request = server.takeRequest();
        // The marker header that tags the route must not reach the wire.
        assertNull(request.getHeader("Encryption_Decryption"));
        String[] path = request.getPath().split("/");
        // The leading "/" gives an empty first element, so 4 parts means three segments: index 2
        // is the service and index 3 the encrypted one.
        assertEquals(4, path.length);
        assertEquals("mydriver-reservation", path[2]);
        // The path segment is URL-safe Base64, while the request body below is standard Base64.
        assertEquals("reservations", new String(crypt(Cipher.DECRYPT_MODE, password, Base64.getUrlDecoder().decode(path[3])),
                StandardCharsets.UTF_8));
        String body = new String(crypt(Cipher.DECRYPT_MODE, password, Base64.getDecoder().decode(request.getBody().readUtf8())),
                StandardCharsets.UTF_8);
        // The decrypted body carries the call's arguments, for example tsp_id 3 and the ACCEPTED
        // status list.
        assertTrue(body, body.contains("\"tsp_id\":3") && body.contains("\"status\":[\"ACCEPTED\"]"));
        return path[3];
    }

    /** AES-128-CBC, PKCS#5/7 padding; key and IV = the first 16 chars of hex(SHA-256(password)). */
    private static byte[] crypt(int mode, String password, byte[] data) throws Exception {
        // The SHA-256 digest becomes 64 hex characters, and the first 16 as UTF-8 give a 16-byte
        // key, hence AES-128. The same bytes serve as the IV. The JDK's PKCS5Padding pads 16-byte
        // blocks the way PKCS#7 does, and the code names the SunJCE provider explicitly.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        byte[] keyBytes = hex.substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return cipher.doFinal(data);
    }
}
