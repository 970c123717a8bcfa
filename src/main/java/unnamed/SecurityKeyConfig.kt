package unnamed

import java.security.MessageDigest

/**
 * Where the AES key and IV come from. [key] is the [hashAlgorithm] digest of the UTF-8 [password]
 * as lowercase hex; CryptoHelper takes the UTF-8 bytes of that text and uses bytes
 * [offset] until [offset] + [keyLength] as the key and [offset] until [offset] + [ivLength] as the IV.
 */
data class SecurityKeyConfig(
    val password: String,
    val hashAlgorithm: HashAlgorithms,
    val offset: Int,
    val keyLength: Int,
    val ivLength: Int
) {
    val key: String
        get() = MessageDigest.getInstance(hashAlgorithm.value)
            .digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
