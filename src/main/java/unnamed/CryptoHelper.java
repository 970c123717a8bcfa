/*
 * Encrypts and decrypts byte arrays with javax.crypto, using settings from a SecurityConfig. Both
 * directions build the same transformation string and encode the configured key string to UTF-8
 * bytes. Each then cuts the key and IV out of those bytes at the configured offset and runs a
 * one-shot Cipher.doFinal, with only the cipher mode and input differing. The object keeps no
 * state, so the single INSTANCE can be shared.
 */
package unnamed;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CryptoHelper {
    public static final CryptoHelper INSTANCE = new CryptoHelper();

    private CryptoHelper() {
    }

    public final byte[] encrypt(byte[] data, SecurityConfig cipherParams) throws Exception {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(cipherParams, "cipherParams");
        String plainData = fromBytes(data);
        String transformation = buildTransformation(cipherParams.getTransformation());
        byte[] keyData = getBytesWithDefaults$default(this, cipherParams.getKeyConfig().getKey(), null, 2, null);
        SecretKeySpec key = createKey(transformation, keyData, cipherParams.getKeyConfig());
        IvParameterSpec ivParameterSpec = createIv(keyData, cipherParams.getKeyConfig());
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 1 is Cipher.ENCRYPT_MODE. The IV matches the one decrypt derives because both come
        // from the same key bytes and offset.
        cipher.init(1, key, ivParameterSpec);
        byte[] bytes = cipher.doFinal(data);
        Intrinsics.checkNotNullExpressionValue(bytes, "cipher.doFinal(data)");
        return bytes;
    }

    public final byte[] decrypt(byte[] encryptedData, SecurityConfig cipherParams) throws Exception {
        Intrinsics.checkNotNullParameter(encryptedData, "encryptedData");
        Intrinsics.checkNotNullParameter(cipherParams, "cipherParams");
        String transformation = buildTransformation(cipherParams.getTransformation());
        byte[] keyData = getBytesWithDefaults$default(this, cipherParams.getKeyConfig().getKey(), null, 2, null);
        SecretKeySpec key = createKey(transformation, keyData, cipherParams.getKeyConfig());
        IvParameterSpec ivParameterSpec = createIv(keyData, cipherParams.getKeyConfig());
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 2 is Cipher.DECRYPT_MODE. A wrong key or bad padding surfaces as an exception from
        // doFinal, which propagates to the caller.
        cipher.init(2, key, ivParameterSpec);
        byte[] bytes = cipher.doFinal(encryptedData);
        Intrinsics.checkNotNullExpressionValue(bytes, "cipher.doFinal(encryptedData)");
        return bytes;
    }

    /**
     * Kotlin-style default-argument bridge: bit 2 of the mask i marks charset as omitted, so
     * callers passing 2 get UTF-8 whatever charset argument they pass.
     */
    public static byte[] getBytesWithDefaults$default(CryptoHelper cryptoHelper, String string, Charset charset, int i, Object obj) {
        if ((i & 2) != 0) {
            charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(CHARSET_NAME)");
        }
        return cryptoHelper.toBytes(string, charset);
    }

    public final byte[] toBytes(String value, Charset charset) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(charset, "charset");
        byte[] bytes = value.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    public final String fromBytes(byte[] value) {
        Intrinsics.checkNotNullParameter(value, "value");

        return new String(value, Charsets.UTF_8);
    }

    /**
     * Joins algorithm, mode and padding with slashes, e.g. AES, CBC and PKCS5Padding give
     * "AES/CBC/PKCS5Padding".
     */
    private final String buildTransformation(CipherTransformation cipherTransformation) {
        return cipherTransformation.getAlgorithm().getValue() + "/" + cipherTransformation.getMode().getValue() + "/" + cipherTransformation.getPadding().getValue();
    }

    /**
     * Takes keyLength bytes starting at offset, and SecretKeySpec throws IllegalArgumentException
     * if that range runs past the array. With offset 0 and keyLength 32, the key is bytes 0 to 31.
     */
    private final SecretKeySpec createKey(String transformation, byte[] keyData, SecurityKeyConfig keyParams) {
        return new SecretKeySpec(keyData, keyParams.getOffset(), keyParams.getKeyLength(), transformation);
    }

    /**
     * The IV is read from the same key bytes at the same offset, so with offset 0 and ivLength 16
     * it is bytes 0 to 15.
     */
    private final IvParameterSpec createIv(byte[] keyData, SecurityKeyConfig keyParams) {
        return new IvParameterSpec(keyData, keyParams.getOffset(), keyParams.getIvLength());
    }
}
