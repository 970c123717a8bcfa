package unnamed

/**
 * Block mode of a [CipherTransformation]; [value] is its JCA name.
 */
enum class CipherMode(val value: String) {
    CBC("CBC")
}
