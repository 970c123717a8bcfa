package unnamed

/**
 * The my-area switch was turned on or off (analytics).
 */
data class MyAreaSwitchEvent(val isOn: Boolean)
