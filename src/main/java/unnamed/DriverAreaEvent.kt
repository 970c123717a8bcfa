package unnamed

import java.io.Serializable

/**
 * Opens an area of the app: the module that handles [type] shows its screen, with the given
 * animation, back icon and payload.
 */
data class DriverAreaEvent @JvmOverloads constructor(
    val type: EventTypes,
    val featureLoadingAnimation: FeatureLoadingAnimation? = null,
    val backType: BaseToolbarFragment.NavigationIcon? = null,
    val payload: Serializable? = null
) {
    /** The payload, as [payload]. */
    val data: Serializable?
        get() = payload
}
