package unnamed;

import android.util.Base64;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Body encryption of the requests marked "Encryption_Decryption: required" (SecureRequestInterceptor).
 *
 * Scheme (the server mirrors it):
 * - cipher: AES/CBC/PKCS7Padding (PKCS5Padding on a plain JVM gives the same bytes), from
 *   SecurityConfig.transformation, run by CryptoHelper;
 * - key derivation: SecurityKeyConfig.key = lowercase hex of SHA-256(UTF-8 password); its UTF-8
 *   bytes [offset, offset + keyLength) are the AES key (offset 0, 16 bytes: AES-128);
 * - IV: the same bytes [offset, offset + ivLength), so key and IV are equal; no IV is sent;
 * - password: "NO PASSWORD_TO_BE_USED_CREATE_ONE_FOR_ENCRYPTION" until the app has an FCM push
 *   token, then that token (DriverSessionController swaps it);
 * - request body: the body bytes (UTF-8 JSON) encrypted, sent as standard Base64 without line
 *   breaks, as ASCII text with the body's original media type;
 * - response body: whatever the status, read as Base64 text of the encrypted body and replaced by
 *   the decrypted bytes (same media type). An empty body stays empty.
 * The URL of such a request is encrypted by UrlEncryptor with the same key.
 */
public final class BodyCrypto {

    private BodyCrypto() {
    }

    public static RequestBody encryptBody(RequestBody body, SecurityConfig securityConfig) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        byte[] encrypted;
        try {
            encrypted = CryptoHelper.INSTANCE.encrypt(buffer.readByteArray(), securityConfig);
        } catch (Exception e) {
            throw new IOException("Request body encryption failed", e);
        }
        return RequestBody.create(Base64.encodeToString(encrypted, Base64.NO_WRAP), body.contentType());
    }

    public static ResponseBody decryptBody(ResponseBody body, SecurityConfig securityConfig) throws IOException {
        MediaType contentType = body.contentType();
        String text = body.string().trim();
        if (text.isEmpty()) {
            return ResponseBody.create(new byte[0], contentType);
        }
        try {
            byte[] plain = CryptoHelper.INSTANCE.decrypt(Base64.decode(text, Base64.NO_WRAP), securityConfig);
            return ResponseBody.create(plain, contentType);
        } catch (Exception e) {
            throw new IOException("Response body decryption failed", e);
        }
    }
}
