package unnamed

/**
 * Digest that turns a [SecurityKeyConfig] password into its key; [value] is the JCA name.
 */
enum class HashAlgorithms(val value: String) {
    SHA_256("SHA-256")
}
