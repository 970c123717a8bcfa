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

/**
 * Builds sample MdRide objects. Most field values are random, so each call gives a different ride.
 */
object SampleRideFactory {

  private val rideTags = listOf("Recommended", "Hot Ride")

  private val updatedFields = listOf("Updated Time")

  private val transportationTypes = MdTransportationType.values()

  private val endedStatuses = listOf(MdRideStatus.CANCELED, MdRideStatus.COMPLETED)

  private val rideTypes = listOf(MdRideType.DISTANCE, MdRideType.DURATION)

  private val rideScores = listOf(MdRideScore.PERFECT, MdRideScore.AVERAGE, MdRideScore.POOR)

  private val louvreLocation: MdLocation = MdLocation(
      label = "Louvre Museum, Rue de Rivoli, 75001 Paris, France",
      airportName = "Musée du Louvre, Rue de Rivoli, 75001 Paris, France",
      address = "Rue de Rivoli, 75001 Paris, France",
      latitude = 12.9371671,
      longitude = 77.6930039,
      city = "Paris",
      country = "France"
  )

  private val eiffelLocation: MdLocation = MdLocation(
      label = "Eiffel Tower, Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
      airportName = "Tour Eiffel, Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
      address = "Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
      latitude = 13.19864,
      longitude = 77.7044041,
      city = "Paris",
      country = "France"
  )

  /**
   * These Random calls run once, when the object is initialized, so every ride shares the same
   * acrissId, brand and vehicleId.
   */
  private val sampleVehicleAcriss: MdVehicleAcrissType = MdVehicleAcrissType(
      acrissId = Random.nextInt(),
      displayName = "Business",
      acrissCode = "Business",
      brand = Random.nextInt().toString().run {
        MdVehicleBrand(
            brandName = this,
            uTitle = "Sample Chauffeur"
        )
      },
      categoryLogo = "https://media.example/image/upload/cms_images/vehicle_category.png",
      categoryName = "Car",
      categoryDescription = "some random car"
  )

  private val sampleCustomer: MdCustomer = MdCustomer(
      firstName = "John",
      lastName = "Doe",
      email = "john.doe.gmail.com",
      mobile = "9876543210",
      isAlreadyCustomer = true
  )

  private val sampleVehicleInfo: MdVehicleInfo = MdVehicleInfo(
      vehicleId = Random.nextInt(),
      rego = "MD 123 456",
      vehicleAcrissType = sampleVehicleAcriss
  )

  private val sampleTransportation: MdTransportationDetails = MdTransportationDetails(
      reference = "KLM-989",
      type = transportationTypes[Random.nextInt(transportationTypes.size)],
      link = "https://de.flightaware.com/live/flight/KLM-989",
      status = null
  )

  fun createAcceptedRide(): MdRide {
    val pickupTime = PointInTime.now()
        .plus(5, TimeAmountUnit.HOURS)
        .run(DateConverter::toDate)
    // Arrival falls one hour before the pickup five hours from now.
    val trackingStatusArrivalDate = PointInTime.now()
        .plus(4, TimeAmountUnit.HOURS)
        .run(DateConverter::toDate)

    val mdTrackingStatus = MdTrackingStatus(
        status = "Landed",
        terminal = "T2",
        arrivalDate = trackingStatusArrivalDate.run {
          TimeFormatter.format(this, "ISO_OFFSET_DATE_TIME")
        },
        localArrivalTime = trackingStatusArrivalDate.run {
          TimeFormatter.format(this, "ISO_OFFSET_DATE_TIME")
        }
    )
    return createRide(pickupTime, -10, MdRideStatus.ACCEPTED, mdTrackingStatus)
  }

  fun createFreeSlot(startDate: Date, endDate: Date): MdFreeSlot {
    return MdFreeSlot(
        start = TimeFormatter.format(startDate, "ISO_OFFSET_DATE_TIME"),
        end = TimeFormatter.format(endDate, "ISO_OFFSET_DATE_TIME"),
        duration = Random.nextInt(10)
    )
  }

  fun createRequestedRide(): MdRide {
    val pickupTime = PointInTime.now()
        .plus(12, TimeAmountUnit.HOURS)
        .run(DateConverter::toDate)

    val mdTrackingStatus = MdTrackingStatus(
        status = "Landed",
        terminal = "T2",
        arrivalDate = TimeFormatter.format(pickupTime, "ISO_OFFSET_DATE_TIME"),
        localArrivalTime = TimeFormatter.format(pickupTime, "ISO_OFFSET_DATE_TIME")
    )

    return createRide(pickupTime, -10, MdRideStatus.REQUESTED, mdTrackingStatus)
  }

  /**
   * waitingMinutes is added to startDate, so the default -10 puts pickupTime ten minutes before
   * the requested start.
   */
  fun createRide(
    startDate: Date = Date(),
    waitingMinutes: Int = -10,
    rideStatus: MdRideStatus = MdRideStatus.RESERVED,
    trackingStatus: MdTrackingStatus? = null
  ): MdRide {
    // Each Calendar copy keeps startDate itself unchanged.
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
    val actualStartTime = TimeFormatter.format(startDate, "ISO_OFFSET_DATE_TIME")
    val actualEndTime = TimeFormatter.format(endPickupDate, "ISO_OFFSET_DATE_TIME")
    val actualPickupTime = TimeFormatter.format(startPickupDate, "ISO_OFFSET_DATE_TIME")
    val distance = Random.nextLong(100)
    // The upper bound is exclusive, so the wait is between 10 and 20 minutes.
    val waitTime = Random.nextInt(10, 21)
    // The end is always start plus two hours, so this works out to 7,200,000 ms / 60,000 = 120
    // minutes.
    val totalTime =
        endPickupDate.time
            .minus(startDate.time)
            .div(1000 * 60)
            .toInt()

    val totalPrice = Random.nextInt(31)
    val rating = Random.nextFloat()

    val rideStatusMessage =
        if (Random.nextInt() % 2 == 0) "Message to Driver" else null

    // Tags appear for about one ride in three, and only for REQUESTED, ACCEPTED or ARRIVED status.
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
    // The index bounds match the list sizes here and at driverScore; a longer list needs a wider
    // bound.
    val rideType = rideTypes[Random.nextInt(0, 2)]
    val transportation = sampleTransportation.copy(status = trackingStatus)
    val requisites = RideRequisites(
        hatches = Random.nextInt(4),
        boosters = Random.nextInt(4),
        driverInstructions = when (Random.nextInt() % 2 == 0) {
          true -> ""
          else -> "Mr. John Smith A Very Big Name"
        },
        childSeats = ChildSeats(
            childSeatIsOfferedByCompany = Random.nextInt(3),
            babySeat = Random.nextInt(3),
            forwardFacingSeat = Random.nextInt(3)
        ),
        pickupDate = TimeFormatter.format(startDate, "ISO_OFFSET_DATE_TIME"),
        isTransportation = true,
        isCongestionCharge = true,
        isPickupDateChangeDisabled = true
    )

    val previousFields = MdPreviousFields(
        origin, destination, TimeFormatter.format(startDate, "ISO_OFFSET_DATE_TIME"), TimeFormatter.format(endPickupDate, "ISO_OFFSET_DATE_TIME"), vehicleAcrissType
    )

    // Measured from the time of the call, not from startDate.
    val actionRequiredByTime = Calendar.getInstance()
        .apply { add(Calendar.MINUTE, 1) }
        .run(Calendar::getTime)
        .run { TimeFormatter.format(this, "ISO_OFFSET_DATE_TIME") }

    val actionRequired = MdActionRequired(actionRequiredByTime)

    val hasBreak = Random.nextBoolean()

    val driverScore = rideScores[Random.nextInt(0, 3)]

    return MdRide(
        rideId = id,
        requestedStartDate = actualStartTime,
        requestedEndDate = actualEndTime,
        pickupTime = actualPickupTime,
        distanceInMiles = distance,
        waitingTimeInMinutes = waitTime,
        totalTimeInMinutes = totalTime,
        totalTimeCurrency = "EUR",
        totalPrice = totalPrice,
        rating = rating,
        status = rideStatus,
        statusMessage = rideStatusMessage,
        rideTagsData = rideTagsData,
        rideTags = "Hot Ride",
        origin = origin,
        destination = destination,
        vehicle = vehicleAcrissType,
        customer = clientCustomer,
        reseller = "9999999999",
        vehicleInfo = vehicleInfo,
        activityPoints = activityPoints,
        rideType = rideType,
        transportationDetails = transportation,
        rideRequisites = requisites,
        previousFields = previousFields,
        actionRequired = actionRequired,
        isBreaked = hasBreak,
        driverScore = driverScore,
        customerReview = null,
        isMaskingOn = true,
        isTopUpAllowed = true
    )
  }

  fun createStartedRide(): MdRide {
    // Pickup lies ten minutes in the past, so the ride has already begun.
    val pickupTime = PointInTime.now()
        .minus(10, TimeAmountUnit.MINUTES)
        .run(DateConverter::toDate)

    val mdTrackingStatus = MdTrackingStatus(
        status = "Landed",
        terminal = "T2",
        arrivalDate = TimeFormatter.format(pickupTime, "ISO_OFFSET_DATE_TIME"),
        localArrivalTime = TimeFormatter.format(pickupTime, "ISO_OFFSET_DATE_TIME")
    )
    return createRide(pickupTime, -10, MdRideStatus.STARTED, mdTrackingStatus)
  }
}
