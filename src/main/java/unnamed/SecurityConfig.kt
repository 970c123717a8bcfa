package unnamed

/**
 * Key source and cipher of the requests marked Encryption_Decryption (see BodyCrypto, UrlEncryptor).
 */
data class SecurityConfig(
    val keyConfig: SecurityKeyConfig,
    val transformation: CipherTransformation
)
