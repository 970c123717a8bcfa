package unnamed

/**
 * The app's resources for presenters: strings, colours and dimensions of the application
 * (set up with Environment2 when the app starts).
 */
object ResourceProvider {

    fun getString(resId: Int): String = Environment2.INSTANCE.getString(resId)

    fun getColor(resId: Int): Int = Environment2.INSTANCE.getColor(resId)

    fun getDimensionPixelSize(resId: Int): Int = Environment2.INSTANCE.resources.getDimensionPixelSize(resId)
}
