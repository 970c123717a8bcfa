package unnamed

/** Loads the fellow drivers of the driver's TSP (the ones a ride can be handed to). */
class FellowDriversRequest
