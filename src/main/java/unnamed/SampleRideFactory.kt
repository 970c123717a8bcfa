/*
 * Builds sample rides and free slots from fixed sample places, vehicle, customer and
 * transportation details, plus random values. The fixtures are created once, when the object is
 * initialised, so their random ids and the chosen transportation type stay the same for every
 * ride. createRide draws fresh random values on each call. createAcceptedRide, createRequestedRide
 * and createStartedRide only pick a pickup time relative to now and a tracking status, then pass
 * these to createRide with a ten-minute lead and their own status.
 */
package unnamed

import com.norrono.driver.kit.model.MdActionRequired
import com.norrono.driver.kit.model.MdCustomer
import com.norrono.driver.kit.model.MdLocation
import com.norrono.driver.kit.model.MdPreviousFields
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideScore
import com.norrono.driver.kit.model.MdRideStatus
import com.norrono.driver.kit.model.MdRideType
import com.norrono.driver.kit.model.MdTrackingStatus
import com.norrono.driver.kit.model.MdTransportationDetails
import com.norrono.driver.kit.model.MdTransportationType
import com.norrono.driver.kit.model.MdVehicleAcrissType
import com.norrono.driver.kit.model.MdVehicleBrand
import com.norrono.driver.kit.model.MdVehicleInfo
import com.norrono.driver.kit.model.response.MdFreeSlot
import java.util.Calendar
import java.util.Date
import kotlin.random.Random
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

object SampleRideFactory {

  /**
   * createRide returns these tags only for REQUESTED rides, and only on its one-in-three random
   * draw.
   */
  private val rideTags = listOf("Recommended", "Hot Ride")

  /**
   * createRide uses this list as the tags for ACCEPTED or ARRIVED rides, on the same random draw.
   */
  private val updatedFields = listOf("Updated Time")

  /**
   * sampleTransportation picks one entry from this array once, at initialisation.
   */
  private val transportationTypes = MdTransportationType.values()

  private val endedStatuses = listOf(MdRideStatus.CANCELED, MdRideStatus.COMPLETED)

  private val rideTypes = listOf(MdRideType.DISTANCE, MdRideType.DURATION)

  private val rideScores = listOf(MdRideScore.PERFECT, MdRideScore.AVERAGE, MdRideScore.POOR)

  private val louvreLocation: MdLocation = MdLocation(
      nameCustomer = "Louvre Museum, Rue de Rivoli, 75001 Paris, France",
      nameLocal = "Musée du Louvre, Rue de Rivoli, 75001 Paris, France",
      name = "Rue de Rivoli, 75001 Paris, France",
      latitude = 12.9371671,
      longitude = 77.6930039,
      city = "Paris",
      country = "France"
  )

  private val eiffelLocation: MdLocation = MdLocation(
      nameCustomer = "Eiffel Tower, Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
      nameLocal = "Tour Eiffel, Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
      name = "Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
      latitude = 13.19864,
      longitude = 77.7044041,
      city = "Paris",
      country = "France"
  )

  /**
   * acrissId and the brand id are drawn once, so every sample ride shares the same vehicle
   * identifiers.
   */
  private val sampleVehicleAcriss: MdVehicleAcrissType = MdVehicleAcrissType(
      acrissId = Random.nextInt(),
      className = "Business",
      title = "Business",
      brand = Random.nextInt().toString().run {
        MdVehicleBrand(
            brandId = this,
            brandName = "Sample Chauffeur"
        )
      },
      vehicleImageUrl = "https://media.example/image/upload/cms_images/vehicle_category.png",
      category = "Car",
      description = "some random car"
  )

  private val sampleCustomer: MdCustomer = MdCustomer(
      firstName = "John",
      lastName = "Doe",
      email = "john.doe.gmail.com",
      phone = "9876543210",
      isPreferred = true
  )

  private val sampleVehicleInfo: MdVehicleInfo = MdVehicleInfo(
      vehicleId = Random.nextInt(),
      licenseNumber = "MD 123 456",
      vehicleAcrissType = sampleVehicleAcriss
  )

  /**
   * Random.nextInt(size) yields an index from 0 to size - 1. trackingStatus is null here and is
   * replaced for each ride in createRide.
   */
  private val sampleTransportation: MdTransportationDetails = MdTransportationDetails(
      number = "KLM-989",
      type = transportationTypes[Random.nextInt(transportationTypes.size)],
      trackingLink = "https://de.flightaware.com/live/flight/KLM-989",
      trackingStatus = null
  )

  /**
   * Pickup is five hours from now and the tracking arrival is four hours from now. The same date
   * fills both arrivedTime and lastUpdatedAtDate.
   */
  fun createAcceptedRide(): MdRide {
    val pickupTime = Instant.now()
        .plus(5, ChronoUnit.HOURS)
        .run(DateTimeUtils::toDate)
    val trackingStatusArrivalDate = Instant.now()
        .plus(4, ChronoUnit.HOURS)
        .run(DateTimeUtils::toDate)

    val mdTrackingStatus = MdTrackingStatus(
        status = "Landed",
        terminal = "T2",
        arrivalTimeDate = trackingStatusArrivalDate.run {
          TimeFormatter.formatPattern(this, "ISO_OFFSET_DATE_TIME")
        },
        lastUpdatedAtDate = trackingStatusArrivalDate.run {
          TimeFormatter.formatPattern(this, "ISO_OFFSET_DATE_TIME")
        }
    )
    return createRide(pickupTime, -10, MdRideStatus.ACCEPTED, mdTrackingStatus)
  }

  /**
   * ridesCount is drawn from 0 to 9, because the bound is exclusive.
   */
  fun createFreeSlot(startDate: Date, endDate: Date): MdFreeSlot {
    return MdFreeSlot(
        fromDate = TimeFormatter.formatPattern(startDate, "ISO_OFFSET_DATE_TIME"),
        toDate = TimeFormatter.formatPattern(endDate, "ISO_OFFSET_DATE_TIME"),
        ridesCount = Random.nextInt(10)
    )
  }

  /**
   * Pickup is twelve hours ahead, and both tracking timestamps equal the pickup time.
   */
  fun createRequestedRide(): MdRide {
    val pickupTime = Instant.now()
        .plus(12, ChronoUnit.HOURS)
        .run(DateTimeUtils::toDate)

    val mdTrackingStatus = MdTrackingStatus(
        status = "Landed",
        terminal = "T2",
        arrivalTimeDate = TimeFormatter.formatPattern(pickupTime, "ISO_OFFSET_DATE_TIME"),
        lastUpdatedAtDate = TimeFormatter.formatPattern(pickupTime, "ISO_OFFSET_DATE_TIME")
    )

    return createRide(pickupTime, -10, MdRideStatus.REQUESTED, mdTrackingStatus)
  }

  /**
   * Derives every time from startDate. The requested end is two hours later, arrivedTime is
   * startDate shifted by waitingMinutes, and duration is the gap between start and end in whole
   * minutes. Example: a start of 12:00 with the default of -10 gives an arrivedTime of 11:50 and
   * an end of 14:00.
   */
  fun createRide(
    startDate: Date = Date(),
    waitingMinutes: Int = -10,
    rideStatus: MdRideStatus = MdRideStatus.RESERVED,
    trackingStatus: MdTrackingStatus? = null
  ): MdRide {
    val endPickupDate = Calendar.getInstance().run {
      time = startDate
      add(Calendar.HOUR_OF_DAY, 2)
      time
    }

    val startPickupDate = Calendar.getInstance().run {
      time = startDate
      add(Calendar.MINUTE, waitingMinutes)
      time
    }
    val id = Random.nextInt().toString()
    val actualStartTime = TimeFormatter.formatPattern(startDate, "ISO_OFFSET_DATE_TIME")
    val actualEndTime = TimeFormatter.formatPattern(endPickupDate, "ISO_OFFSET_DATE_TIME")
    val actualPickupTime = TimeFormatter.formatPattern(startPickupDate, "ISO_OFFSET_DATE_TIME")
    // nextLong(100) gives 0 to 99, and nextInt(10, 21) gives 10 to 20, because upper bounds are
    // exclusive.
    val distance = Random.nextLong(100)
    val waitTime = Random.nextInt(10, 21)
    // Milliseconds are divided by 60,000, so the two-hour gap of 7,200,000 ms becomes 120 minutes.
    val totalTime =
        endPickupDate.time
            .minus(startDate.time)
            .div(1000 * 60)
            .toInt()

    // This draws 0 to 30, and nextFloat below returns a value from 0 up to, but not including, 1.
    val totalPrice = Random.nextInt(31)
    val rating = Random.nextFloat()

    // nextInt() can be negative, but % 2 gives 0 for every even value of either sign, so the
    // comment is present about half the time.
    val rideStatusMessage =
        if (Random.nextInt() % 2 == 0) "Message to Driver" else null

    // % 3 == 0 holds for about one value in three. Even when the draw succeeds, any status other
    // than REQUESTED, ACCEPTED or ARRIVED still gets null tags.
    val rideTagsData = if (Random.nextInt() % 3 == 0) {
      when (rideStatus) {
        MdRideStatus.REQUESTED -> rideTags
        MdRideStatus.ACCEPTED, MdRideStatus.ARRIVED -> updatedFields
        else -> null
      }
    } else
      null

    val origin = louvreLocation
    val destination = eiffelLocation
    val vehicleAcrissType = sampleVehicleAcriss
    val clientCustomer = sampleCustomer
    val vehicleInfo = sampleVehicleInfo

    val activityPoints = Random.nextInt(50)
    // The index is 0 or 1, because the upper bound is exclusive.
    val rideType = rideTypes[Random.nextInt(0, 2)]
    // copy keeps the fixture's number, type and tracking link, and sets this ride's tracking
    // status.
    val transportation = sampleTransportation.copy(trackingStatus = trackingStatus)
    // The first two arguments are 0 to 3. The third is empty or a long name, chosen by an even or
    // odd draw. Each child-seat count is 0 to 2.
    val requisites = RideRequisites(
        Random.nextInt(4),
        Random.nextInt(4),
        when (Random.nextInt() % 2 == 0) {
          true -> ""
          else -> "Mr. John Smith A Very Big Name"
        },
        ChildSeats(
            Random.nextInt(3),
            Random.nextInt(3),
            Random.nextInt(3)
        ),
        TimeFormatter.formatPattern(startDate, "ISO_OFFSET_DATE_TIME"),
        true,
        true,
        true
    )

    val previousFields = MdPreviousFields(
        origin, destination, TimeFormatter.formatPattern(startDate, "ISO_OFFSET_DATE_TIME"), TimeFormatter.formatPattern(endPickupDate, "ISO_OFFSET_DATE_TIME"), vehicleAcrissType
    )

    // This is one minute after the current time, not after startDate.
    val actionRequiredByTime = Calendar.getInstance()
        .apply { add(Calendar.MINUTE, 1) }
        .run(Calendar::getTime)
        .run { TimeFormatter.formatPattern(this, "ISO_OFFSET_DATE_TIME") }

    val actionRequired = MdActionRequired(actionRequiredByTime)

    val hasBreak = Random.nextBoolean()

    // The index is 0 to 2, so all three scores can occur.
    val driverScore = rideScores[Random.nextInt(0, 3)]

    return MdRide(
        reservationId = id,
        requestedStartDate = actualStartTime,
        requestedEndDate = actualEndTime,
        arrivedTime = actualPickupTime,
        expectedDistance = distance,
        freeWaitingTimeMinutes = waitTime,
        duration = totalTime,
        currency = "EUR",
        bufferTime = totalPrice,
        driverPrice = rating,
        status = rideStatus,
        comment = rideStatusMessage,
        tags = rideTagsData,
        tag = "Hot Ride",
        origin = origin,
        destination = destination,
        vehicleAcrissType = vehicleAcrissType,
        travellingCustomer = clientCustomer,
        contactPersonNumber = "9999999999",
        vehicleInfo = vehicleInfo,
        distanceFromCustomer = activityPoints,
        type = rideType,
        transportationDetails = transportation,
        requisites = requisites,
        previousFields = previousFields,
        actionRequired = actionRequired,
        isAirportPickup = hasBreak,
        score = driverScore,
        driverPriceDetails = null,
        isDispatchAutomationRide = true,
        isVatInvoiceRequiredFromTsp = true
    )
  }

  /**
   * Pickup was ten minutes ago, and both tracking timestamps equal the pickup time.
   */
  fun createStartedRide(): MdRide {
    val pickupTime = Instant.now()
        .minus(10, ChronoUnit.MINUTES)
        .run(DateTimeUtils::toDate)

    val mdTrackingStatus = MdTrackingStatus(
        status = "Landed",
        terminal = "T2",
        arrivalTimeDate = TimeFormatter.formatPattern(pickupTime, "ISO_OFFSET_DATE_TIME"),
        lastUpdatedAtDate = TimeFormatter.formatPattern(pickupTime, "ISO_OFFSET_DATE_TIME")
    )
    return createRide(pickupTime, -10, MdRideStatus.STARTED, mdTrackingStatus)
  }
}
