package unnamed

/**
 * The safety information is due (SafetyPopupHandler): InformationScreenHandler shows it.
 */
class SafetyPopupShowEvent
