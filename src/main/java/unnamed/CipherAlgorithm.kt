package unnamed

/**
 * Cipher algorithm of a [CipherTransformation]; [value] is its JCA name.
 */
enum class CipherAlgorithm(val value: String) {
    AES("AES")
}
