package unnamed

/**
 * The timeline is to show its information dialog.
 */
class ShowDialogEvent
