package unnamed

/** The rides changed (a ride was booked, returned or polled anew): ride lists load again from the start. */
class ResetEvent2
