package unnamed

/** The available-rides screen started loading rides (it has resumed and may accept rides). */
class LoadRidesEvent
