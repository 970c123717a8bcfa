package unnamed

/**
 * The saved phone number (country code and number the driver logged in with); MdApplication
 * initializes it at start.
 */
class MobileNumberModule private constructor(val savedDriverPrefs: SavedDriverPrefs) {

    companion object {
        lateinit var INSTANCE: MobileNumberModule

        @JvmStatic
        fun init(savedDriverPrefs: SavedDriverPrefs) {
            INSTANCE = MobileNumberModule(savedDriverPrefs)
        }
    }
}
