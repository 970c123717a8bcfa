package unnamed

/**
 * Padding of a [CipherTransformation]; [value] is its JCA name. For AES, PKCS#7 padding gives the
 * same bytes as the JDK's "PKCS5Padding".
 */
enum class CipherPadding(val value: String) {
    PKCS7_PADDING("PKCS7Padding")
}
