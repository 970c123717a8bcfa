/*
 * Supplies ready-made driver-kit response models without a server. Each public method builds a new
 * model from literals, kotlin.random.Random values and the current clock, and the object keeps no
 * state between calls, so calls can come in any order. The three ride-group methods differ only in
 * the start Calendar, day count, statuses and flags they hand to buildRidesGroups.
 * buildRidesGroups walks that Calendar forward day by day and fills each day with rides from
 * SampleRideFactory, spaced by four-hour gaps. getRidePerformance is the only caller of the two
 * private issue builders.
 */
package unnamed

import com.norrono.driver.kit.model.InputType
import com.norrono.driver.kit.model.MdActionableRides
import com.norrono.driver.kit.model.MdCarClass
import com.norrono.driver.kit.model.MdDriver
import com.norrono.driver.kit.model.MdDriverArea
import com.norrono.driver.kit.model.MdDriverImage
import com.norrono.driver.kit.model.MdFellowDriver
import com.norrono.driver.kit.model.MdHelpline
import com.norrono.driver.kit.model.MdIssueType
import com.norrono.driver.kit.model.MdLocation
import com.norrono.driver.kit.model.MdPastRideOverview
import com.norrono.driver.kit.model.MdPreSignedUrl
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideRejectReasonInfo
import com.norrono.driver.kit.model.MdRideReturnReasonInfo
import com.norrono.driver.kit.model.MdRideScore
import com.norrono.driver.kit.model.MdRideStatus
import com.norrono.driver.kit.model.MdTspDetails
import com.norrono.driver.kit.model.MdTspVehicleClassList
import com.norrono.driver.kit.model.MdUnconfirmedRideDetail
import com.norrono.driver.kit.model.MdUnconfirmedRides
import com.norrono.driver.kit.model.MdVehicle
import com.norrono.driver.kit.model.MdVehicleAcrissType
import com.norrono.driver.kit.model.MdVehicleBrand
import com.norrono.driver.kit.model.MdVehicleService
import com.norrono.driver.kit.model.MdVehicleTripStatus
import com.norrono.driver.kit.model.Penalty
import com.norrono.driver.kit.model.Reason
import com.norrono.driver.kit.model.response.MdAllIssues
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel
import com.norrono.driver.kit.model.response.MdDriverAreasResponseModel
import com.norrono.driver.kit.model.response.MdFellowDriversResponseModel
import com.norrono.driver.kit.model.response.MdFreeSlot
import com.norrono.driver.kit.model.response.MdHelplinesResponseModel
import com.norrono.driver.kit.model.response.MdHistoricalRidePerformanceItem
import com.norrono.driver.kit.model.response.MdHistoricalRidePerformances
import com.norrono.driver.kit.model.response.MdIssueInformation
import com.norrono.driver.kit.model.response.MdIssueItem
import com.norrono.driver.kit.model.response.MdPastRidesOverviewResponseModel
import com.norrono.driver.kit.model.response.MdReportIssuePreSignedUrlResponseModel
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse
import com.norrono.driver.kit.model.response.MdRidesGroup
import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel
import com.norrono.driver.kit.model.response.MdRidesListResponseModel
import com.norrono.driver.kit.model.response.MdSupportingTypeIds
import com.norrono.driver.kit.model.response.MdUpdateProfileResponse
import com.norrono.driver.kit.model.response.MdValidateOtpResponseModel
import com.norrono.driver.kit.model.response.MdVehicleTypeIdsResponseModel
import com.norrono.driver.kit.model.response.MdVehiclesResponseModel

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.random.Random
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

/**
 * Builds sample response models for the driver kit. Most ids come from kotlin.random.Random and most
 * timestamps are taken from the clock at call time, so two calls rarely return equal values.
 */
object MockDataProvider {

  /**
   * Builds an open issue: the resolution text is empty, the resolved timestamp is null, and only
   * the creation timestamp is set, from the clock at call time. Each call gets a fresh random id,
   * so two calls almost never share one.
   */
  private fun createActiveIssue() = MdIssueInformation(
    Random.nextInt().toString(),
    MdIssueType.ACTIVE,
    "Incorrect time logged",
    "Incorrect time logged Incorrect time logged Incorrect time logged",
    "",
    TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME"),
    null
  )


  /**
   * Same as createActiveIssue but marked RESOLVED, with resolution text and both timestamps set.
   * The two timestamps come from separate Calendar.getInstance() calls, so they can differ by the
   * few milliseconds between the calls.
   */
  private fun createResolvedIssue() = MdIssueInformation(
    Random.nextInt().toString(),
    MdIssueType.RESOLVED,
    "Incorrect time logged",
    "Incorrect time logged Incorrect time logged Incorrect time logged",
    "Timestamp has been corrected",
    TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME"),
    TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME")
  )

  /**
   * Builds numberOfDays groups, one per calendar day, and returns them in chronological order.
   * grouphHeaderDate is mutated in place: after the call it points at the midnight that follows
   * the last day, so a caller must not reuse it expecting the original value. With
   * includeFreeSlots false every group's slot list is empty. With
   * setCompletedOrCancelledForPastRides false every ride keeps a status drawn from
   * possibleRideStatus, which must not be empty or Random.nextInt(0) throws.
   */
  private fun buildRidesGroups(
    grouphHeaderDate: Calendar,
    numberOfDays: Int,
    possibleRideStatus: List<MdRideStatus>,
    includeFreeSlots: Boolean,
    setCompletedOrCancelledForPastRides: Boolean
  ): MdRidesGroupResponseModel {
    val groups = ArrayList<MdRidesGroup>()
    // Read once, so every day is compared against the same instant, even if building the groups
    // takes noticeable time.
    val now = Calendar.getInstance().time
    val possibleCancelledAndCompletedStates = listOf(MdRideStatus.COMPLETED, MdRideStatus.CANCELED)
    for (i in 1..numberOfDays) {
      // On the first pass this is whatever time the caller set, not necessarily midnight. For
      // example, getRequestedRides passes the current moment, so its first group covers only the
      // rest of today. Later passes start exactly at midnight because of the resets below.
      var fromDate: Long = grouphHeaderDate.timeInMillis
      val groupHeader = grouphHeaderDate.time
      // Moving the calendar to the next midnight both sets this day's upper bound and prepares the
      // next day's start. The header above was captured before the move.
      grouphHeaderDate.add(Calendar.DATE, 1)
      grouphHeaderDate[Calendar.HOUR_OF_DAY] = 0
      grouphHeaderDate[Calendar.MINUTE] = 0
      grouphHeaderDate[Calendar.SECOND] = 0
      grouphHeaderDate[Calendar.MILLISECOND] = 0
      val toDate = grouphHeaderDate.timeInMillis
      val rides = ArrayList<MdRide>()
      val freeSlots = ArrayList<MdFreeSlot>()
      // Rides are laid back to back until the cursor passes midnight. For example, if a ride ends
      // at 22:30, fromDate becomes 02:30 next day, a free slot 22:30–00:00 is clipped to toDate,
      // and the loop stops. A ride ending at or after midnight takes the other branch. The next
      // day's first ride still starts at midnight, so rides from neighbouring days can overlap.
      while (fromDate <= toDate) {
        var ride = SampleRideFactory.createRide(DateTimeUtils.toDate(Instant.ofEpochMilli(fromDate)),
          rideStatus = possibleRideStatus[Random.nextInt(possibleRideStatus.size)]
        )

        // Only rides whose requested end is already before now are rewritten. The status is picked
        // uniformly from COMPLETED and CANCELED, and copy leaves every other field of the ride
        // unchanged.
        if (setCompletedOrCancelledForPastRides && ride.getRequestedEndDate().before(now)) ride =
            ride.copy(status = possibleCancelledAndCompletedStates[Random.nextInt(possibleCancelledAndCompletedStates.size)])

        rides.add(ride)
        // The four-hour gap and its free slot are added only when the ride ends before midnight.
        // Otherwise the cursor moves to the ride's end, which ends the loop once that end lies
        // past toDate.
        if (ride.getRequestedEndDate().time < toDate) {
          // the next ride starts four hours after this one ends; the gap is a free slot
          fromDate = ride.getRequestedEndDate().time + 4 * 60 * 60 * 1000
          if (includeFreeSlots)
            freeSlots.add(
              SampleRideFactory.createFreeSlot(
                DateTimeUtils.toDate(Instant.ofEpochMilli(ride.getRequestedEndDate().time)),
                DateTimeUtils.toDate(Instant.ofEpochMilli(if (fromDate < toDate) fromDate else toDate))
              )
            )
        } else
          fromDate = ride.getRequestedEndDate().time
      }
      // The header is the day's start instant, before the calendar was advanced. For the first day
      // that can be a mid-day time rather than midnight.
      groups.add(MdRidesGroup(TimeFormatter.formatPattern(groupHeader, "ISO_OFFSET_DATE_TIME"), rides, freeSlots))
    }
    return MdRidesGroupResponseModel(groups)
  }

  /**
   * Covers today and the next six days, starting at today's midnight, with free slots. Any ride
   * already finished by now gets COMPLETED or CANCELED, so the early part of today usually shows
   * finished rides while later rides are RESERVED or ACCEPTED.
   */
  fun getUpcomingWeekRides(): MdRidesGroupResponseModel {
    val startDate = Calendar.getInstance()
    // Zeroing the time fields makes the first group start at midnight like the other six, instead
    // of at the current time.
    startDate[Calendar.HOUR_OF_DAY] = 0
    startDate[Calendar.MINUTE] = 0
    startDate[Calendar.SECOND] = 0
    startDate[Calendar.MILLISECOND] = 0

    val buildRidesGroups = buildRidesGroups(
      startDate,
      7,
      listOf(MdRideStatus.RESERVED, MdRideStatus.ACCEPTED),
      true,
      true
    )
    return buildRidesGroups
  }

  /**
   * Returns three services with ids 2, 1 and 3, each listing car classes. The same integer list is
   * passed twice per class, and every class carries the same description text.
   */
  fun getTspVehicleClassList(): MdTspVehicleClassList {
    val services = listOf(
      (MdVehicleService(2, "Northwind Chauffeur", listOf(MdCarClass("Business", listOf(4, 2), listOf(4, 2), "LDAN | ex. Honda,BMW et"),
        MdCarClass("First Class", listOf(3), listOf(3), "LDAN | ex. Honda,BMW et")))),
      MdVehicleService(1, "Northwind Shuttle", listOf(MdCarClass("Standard", listOf(78, 1), listOf(78, 1), "LDAN | ex. Honda,BMW et"),
        MdCarClass("Business", listOf(54), listOf(54), "LDAN | ex. Honda,BMW et"))),
      MdVehicleService(3, "Northwind Premium", listOf(MdCarClass("First Class", listOf(51), listOf(51), "LDAN | ex. Honda,BMW et")))
    )
    return MdTspVehicleClassList(services)
  }

  /**
   * Two fixed entries pairing ids 1 and 2 with small integer lists.
   */
  fun getVehicleTypeIds(): MdVehicleTypeIdsResponseModel = MdVehicleTypeIdsResponseModel(
    listOf(
      MdSupportingTypeIds(1, listOf(1, 4)),
      MdSupportingTypeIds(2, listOf(2, 3))
    )
  )

  /**
   * Always returns an empty list of actionable rides.
   */
  fun getActionableRides(): MdActionableRides {
    Calendar.getInstance()
    return MdActionableRides(
      emptyList()
    )
  }

  /**
   * Builds one unconfirmed ride due now, with a fresh random id and fixed location, requisites and
   * note text. RideRequisites and ChildSeats receive fixed arguments and four nulls, identical to
   * those in getUnconfirmedRides.
   */
  fun getUnconfirmedRideDetail(): MdUnconfirmedRideDetail =
    MdUnconfirmedRideDetail(
      Random.nextInt().toString(),
      TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME"),
      MdLocation(
        "John Smith",
        "Düsseldorf International Airport, Flughafenstraße 105, 40474 Düsseldorf, Germany",
        "Düsseldorf International Airport, Flughafenstraße 105, 40474 Düsseldorf, Germany",
        48.8606111,
        2.337644,
        "Paris",
        "France"
      ),
      RideRequisites(
        2,
        1,
        "Alex M",
        ChildSeats(1, 1, 2),
        null,
        null,
        null,
        null
      ),
      "Waiting near McD outside airport."
    )

  /**
   * Returns between 1 and 10 rides, each carrying the same fixed location and requisites as
   * getUnconfirmedRideDetail.
   */
  fun getUnconfirmedRides(): MdUnconfirmedRides {
    val calendar = Calendar.getInstance()
    // Random.nextInt(10) yields 0..9 and the range is inclusive, so the list has one more element
    // than the draw. For example, a draw of 2 gives three rides.
    val rides = (0..Random.nextInt(10)).map {
      // The shared calendar is advanced before each ride is built, so the first ride is four hours
      // from now and each later one four hours after the previous. Three rides land at +4h, +8h
      // and +12h.
      calendar.add(Calendar.HOUR_OF_DAY, 4)
      MdUnconfirmedRideDetail(
        Random.nextInt().toString(),
        TimeFormatter.formatPattern(calendar.time, "ISO_OFFSET_DATE_TIME"),
        MdLocation(
          "John Smith",
          "Düsseldorf International Airport, Flughafenstraße 105, 40474 Düsseldorf, Germany",
          "Düsseldorf International Airport, Flughafenstraße 105, 40474 Düsseldorf, Germany",
          48.8606111,
          2.337644,
          "Paris",
          "France"
        ),
        RideRequisites(
          2,
          1,
          "Alex M",
          ChildSeats(1, 1, 2),
          null,
          null,
          null,
          null
        ),
        "Waiting near McD outside airport."
      )
    }
    return MdUnconfirmedRides(rides)
  }

  /**
   * Reports "success" with an empty second field, three random integers and a fixed plate-style
   * string.
   */
  fun getAssignVehicleResponse(): MdAssignVehicleResponseModel =
    MdAssignVehicleResponseModel(
      "success",
      "",
      Random.nextInt(),
      Random.nextInt(),
      Random.nextInt(),
      "MD 123 456"
    )

  /**
   * Seven days of REQUESTED rides, starting from the current moment rather than midnight. Free
   * slots are off and nothing is rewritten to COMPLETED or CANCELED, so rides already in the past
   * still read REQUESTED.
   */
  fun getRequestedRides(): MdRidesGroupResponseModel {
    val startDate = Calendar.getInstance()
    return buildRidesGroups(startDate, 7, listOf(MdRideStatus.REQUESTED), false, false)
  }

  /**
   * Returns a fixed driver profile whose four leading integer ids are random on every call. Both
   * image arguments use the same URL, which getDriverImage also returns.
   */
  fun getDriver(): MdDriver =
    MdDriver(
      Random.nextInt(),
      Random.nextInt(),
      Random.nextInt(),
      Random.nextInt(),
      "John",
      "Smith",
      "GE",
      "9999999999",
      "john.smith@mail.example",
      listOf("DEFAULT_DRIVER"),
      "https://homepages.cae.wisc.edu/~ece533/images/cat.png",
      "https://homepages.cae.wisc.edu/~ece533/images/cat.png",
      400,
      100,
      "MAXLL_NORTHWIND_92",
      2
    )

  fun getDriverAreas(): MdDriverAreasResponseModel =
    MdDriverAreasResponseModel(
      listOf(
        MdDriverArea("Berlin", "XX"),
        MdDriverArea("Paris", "XX"),
        MdDriverArea("Barcelona", "XX"),
        MdDriverArea("Munich", "XX")
      )
    )

  /**
   * Returns exactly ten fellow drivers. Each name is built from that driver's random id, so a
   * driver with id 42 is FirstName42 LastName42. Ids are not checked for uniqueness.
   */
  fun getFellowDrivers(): MdFellowDriversResponseModel {
    val fellowDrivers = ArrayList<MdFellowDriver>()
    for (i in 1..10) {
      val driverId = Random.nextInt()
      fellowDrivers.add(
        MdFellowDriver(
          driverId,
          "FirstName$driverId",
          "LastName$driverId"
        )
      )
    }
    return MdFellowDriversResponseModel(fellowDrivers)
  }

  /**
   * Returns five issues: the first three RESOLVED, the last two ACTIVE. The outer id "12345" is
   * used three times, while the inner ids all differ. Every entry, ACTIVE ones included, carries
   * resolution text and both timestamps, each timestamp taken from the clock when that entry is
   * built.
   */
  fun getAllIssues(): MdAllIssues {
    val allIssues = ArrayList<MdIssueItem>()
    allIssues.add(
      MdIssueItem(
        "12345",
        MdIssueInformation(
          "1234",
          MdIssueType.RESOLVED,
          "The app is not updating location",
          "Description is The app is not updating location",
          "Kuch to gadabad hai Daya",
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME"),
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME")
        )
      )
    )

    allIssues.add(
      MdIssueItem(
        "3483",
        MdIssueInformation(
          "14234",
          MdIssueType.RESOLVED,
          "The app is not updating location",
          "Description is The app is not updating location",
          "Kuch to gadabad hai Daya",
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME"),
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME")
        )
      )
    )

    allIssues.add(
      MdIssueItem(
        "1245345",
        MdIssueInformation(
          "45868",
          MdIssueType.RESOLVED,
          "The app is not updating location",
          "Description is The app is not updating location",
          "Kuch to gadabad hai Daya",
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME"),
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME")
        )
      )
    )

    allIssues.add(
      MdIssueItem(
        "12345",
        MdIssueInformation(
          "1229834",
          MdIssueType.ACTIVE,
          "The app is not updating location",
          "Description is The app is not updating location",
          "Kuch to gadabad hai Daya",
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME"),
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME")
        )
      )
    )

    allIssues.add(
      MdIssueItem(
        "12345",
        MdIssueInformation(
          "39349",
          MdIssueType.ACTIVE,
          "The app is not updating location",
          "Description is The app is not updating location",
          "Kuch to gadabad hai Daya",
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME"),
          TimeFormatter.formatPattern(Calendar.getInstance().time, "ISO_OFFSET_DATE_TIME")
        )
      )
    )

    return MdAllIssues(allIssues)
  }

  /**
   * Returns six vehicles with ids 1 to 6. Vehicles 1, 3 and 4 pass true and a trip status naming
   * STARTED; vehicles 2, 5 and 6 pass false and null. Vehicle 4 repeats vehicle 1 except for id
   * and plate. The type ids 4, 1 and 3 also appear in the class lists of getTspVehicleClassList.
   */
  fun getVehicles(): MdVehiclesResponseModel {
    return MdVehiclesResponseModel(
      listOf(
        MdVehicle(
          1,
          "M-VAN 123",
          "VM",
          "Caravan",
          "Red",
          MdVehicleAcrissType(
            4,
            "Business",
            "Business",
            MdVehicleBrand("2", "Northwind Chauffeur"),
            "https://cdn.northwind.example/images/vehicle.png",
            "Car"
          ),
          true,
          MdVehicleTripStatus(1, "first", "last", "abc@trips.example", "976543210", MdRideStatus.STARTED.name)
        ),
        MdVehicle(
          2,
          "M-BP 757",
          "BMW",
          "1er",
          "Red",
          MdVehicleAcrissType(
            1,
            "Standard",
            "Standard",
            MdVehicleBrand("3", "Northwind Shuttle"),
            "https://cdn.northwind.example/images/vehicle.png",
            "car"
          ),
          false,
          null
        ),
        MdVehicle(
          3,
          "MU 12 4573",
          "Audi",
          "A3",
          "Red",
          MdVehicleAcrissType(
            3,
            "First Class",
            "First Class",
            MdVehicleBrand("4", "Northwind Premium"),
            "https://cdn.northwind.example/images/vehicle.png",
            "Car"
          ),
          true,
          MdVehicleTripStatus(1, "first", "last", "abc@trips.example", "976543210", MdRideStatus.STARTED.name)
        ),
        MdVehicle(
          4,
          "M-VAN 123321",
          "VM",
          "Caravan",
          "Red",
          MdVehicleAcrissType(
            4,
            "Business",
            "Business",
            MdVehicleBrand("2", "Northwind Chauffeur"),
            "https://cdn.northwind.example/images/vehicle.png",
            "Car"
          ),
          true,
          MdVehicleTripStatus(1, "first", "last", "abc@trips.example", "976543210", MdRideStatus.STARTED.name)
        ),
        MdVehicle(
          5,
          "M-BP 575",
          "BMW",
          "1er",
          "Red",
          MdVehicleAcrissType(
            1,
            "Standard",
            "Standard",
            MdVehicleBrand("3", "Northwind Shuttle"),
            "https://cdn.northwind.example/images/vehicle.png",
            "Car"
          ),
          false,
          null
        ),
        MdVehicle(
          6,
          "MU 12 3754",
          "Audi",
          "A3",
          "Red",
          MdVehicleAcrissType(
            3,
            "First Class",
            "First Class",
            MdVehicleBrand("4", "Northwind Premium"),
            "https://cdn.northwind.example/images/vehicle.png",
            "Car"
          ),
          false,
          null
        )
      )
    )
  }

  /**
   * Three fixed helplines; the country codes are used as written, including the mixed-case "Au",
   * and the middle argument is always null.
   */
  fun getHelplines(): MdHelplinesResponseModel {
    return MdHelplinesResponseModel(
      listOf(
        MdHelpline("IN", null, "2222222222"),
        MdHelpline("DE", null, "3333333333"),
        MdHelpline("Au", null, "4444444444")
      )
    )
  }

  /**
   * Three entries that all share id "12345", scored PERFECT, AVERAGE and PERFECT in that order.
   */
  fun getHistoricalRidePerformances(): MdHistoricalRidePerformances {
    val performances = ArrayList<MdHistoricalRidePerformanceItem>()

    performances.add(
      MdHistoricalRidePerformanceItem(
        "12345",
        MdRideScore.PERFECT
      )
    )

    performances.add(
      MdHistoricalRidePerformanceItem(
        "12345",
        MdRideScore.AVERAGE
      )
    )

    performances.add(
      MdHistoricalRidePerformanceItem(
        "12345",
        MdRideScore.PERFECT
      )
    )

    return MdHistoricalRidePerformances(performances)
  }

  /**
   * Returns ten monthly overviews stepping backwards one month per entry, each starting on the
   * last day of a month. Amounts are random floats between 100000 and 200000 in EUR, and the
   * third-to-last argument is a random count from 0 to 29.
   */
  fun getPastRidesOverview(): MdPastRidesOverviewResponseModel {
    val pastRides = ArrayList<MdPastRideOverview>()
    val now = Calendar.getInstance()
    now.add(Calendar.MONTH, -1)
    // Calendar is lenient by default, so day 0 resolves to the last day of the previous month.
    // Going back one month and then to day 0 lands on the last day of the month two months back.
    // MINUTE is not reset, so each start keeps the current minute.
    now[Calendar.DAY_OF_MONTH] = 0
    now[Calendar.HOUR_OF_DAY] = 0
    now[Calendar.MILLISECOND] = 0
    now[Calendar.SECOND] = 0
    repeat(10) {
      val start = now.timeInMillis
      // The arguments are evaluated left to right: the start string is formatted first, then apply
      // moves now forward and formats the end, and getDisplayName runs after that move. The month
      // name therefore belongs to the end date. For example, a start on day 30 of a 30-day month
      // adds 29 days and ends on day 29 of the next month, whose name is used.
      pastRides.add(
        MdPastRideOverview(
          TimeFormatter.formatPattern(now.time, "ISO_OFFSET_DATE_TIME"),
          TimeFormatter.formatPattern(now.apply { add(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH) - 1) }.time, "ISO_OFFSET_DATE_TIME"),
          Random.nextDouble(100000.0, 200000.0).toFloat(),
          "EUR",
          Random.nextInt(30),
          now.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault())
        )
      )
      // This returns to the entry's start and then normalises as above the loop; the two blocks
      // must change together or the first entry will differ from the rest.
      now.timeInMillis = start
      // Setting day 0 on the restored start moves back to the last day of the previous month,
      // which is how each iteration steps one month earlier.
      now[Calendar.DAY_OF_MONTH] = 0
      now[Calendar.HOUR_OF_DAY] = 0
      now[Calendar.MILLISECOND] = 0
      now[Calendar.SECOND] = 0
    }
    return MdPastRidesOverviewResponseModel(pastRides)
  }

  /**
   * Thirty days of COMPLETED or CANCELED rides, starting two months ago at the current time of
   * day, so the whole range lies in the past. No free slots are added and statuses are not
   * rewritten.
   */
  fun getCompletedAndCanceledRides(): MdRidesGroupResponseModel {
    val startDate = Calendar.getInstance()
    startDate.add(Calendar.MONTH, -2)
    return buildRidesGroups(startDate, 30, listOf(MdRideStatus.COMPLETED, MdRideStatus.CANCELED), false, false)
  }

  /**
   * All times are offsets from now. With now at 12:00, the start is 12:10, the frozen start 12:05,
   * the end 14:10, the frozen end 15:40, arrival 12:20 and confirmation 13:00. Instant.now() is
   * read three separate times, so the offsets can drift by a few milliseconds.
   */
  fun getRidePerformance(): MdRidePerformanceResponse {
    // The fixed score is POOR. Two detail fields get resolved issues, preRideTracking gets an
    // active one, and the remaining two detail fields are null.
    val rideConfirmationDate = DateTimeUtils.toDate(Instant.now().plus(1, ChronoUnit.HOURS))
    val requestedStartDate = DateTimeUtils.toDate(Instant.now().plus(10, ChronoUnit.MINUTES))
    val requestedStartFreezedDate = DateTimeUtils.toDate(Instant.now().plus(5, ChronoUnit.MINUTES))

    val requestedEndCalendar = Calendar.getInstance()
    requestedEndCalendar.time = requestedStartDate
    requestedEndCalendar.add(Calendar.HOUR_OF_DAY, 2)
    val requestedEndDate = requestedEndCalendar.time

    val freezedEndCalendar = Calendar.getInstance()
    freezedEndCalendar.time = requestedEndDate
    freezedEndCalendar.add(Calendar.MINUTE, 90)
    val freezedEndDate = freezedEndCalendar.time

    val arrivedCalendar = Calendar.getInstance()
    arrivedCalendar.time = requestedStartDate
    arrivedCalendar.add(Calendar.MINUTE, 10)
    val arrivedTime = arrivedCalendar.time

    return MdRidePerformanceResponse(
      Random.nextInt().toString(),
      TimeFormatter.formatPattern(requestedEndDate, "ISO_OFFSET_DATE_TIME"),
      TimeFormatter.formatPattern(freezedEndDate, "ISO_OFFSET_DATE_TIME"),
      MdRideStatus.COMPLETED,
      TimeFormatter.formatPattern(requestedStartDate, "ISO_OFFSET_DATE_TIME"),
      TimeFormatter.formatPattern(requestedStartFreezedDate, "ISO_OFFSET_DATE_TIME"),
      TimeFormatter.formatPattern(arrivedTime, "ISO_OFFSET_DATE_TIME"),
      100.5f,
      TimeFormatter.formatPattern(rideConfirmationDate, "ISO_OFFSET_DATE_TIME"),
      rideCompletedOnTime = false,
      rideCompletedOnTimeDetails = createResolvedIssue(),
      arrivedWithinPickUp = false,
      arrivedWithinPickUpDetails = createResolvedIssue(),
      rideConfirmationCardPressed = true,
      rideConfirmationCardPressedDetails = null,
      preRideTracking = false,
      preRideTrackingDetails = createActiveIssue(),
      onRideTracking = false,
      onRideTrackingDetails = null,
      score = MdRideScore.POOR
    )
  }

  /**
   * Five reasons. Only ids 1 and 5 pass true along with a prompt and an input type, NUMBER and
   * FREETEXT respectively; the other three pass false and a null prompt.
   */
  fun getRideRejectReasons(): MdRideRejectReasonInfo {
    val reasons = listOf(
      Reason(
        1,
        "Price not enough",
        true,
        "Por favor, introduzca el precio esperado ( curr )",
        "price_not_enough",
        InputType.NUMBER
      ),
      Reason(2, "Another ride", false, null, "another_ride"),
      Reason(3, "Pickup location too far", false, null, "pickup_location_too_far"),
      Reason(4, "Not on duty", false, null, "not_on_duty"),
      Reason(
        5,
        "Car class not available",
        true,
        "Please enter car class",
        "car_class_not_available",
        InputType.FREETEXT
      )
    )
    return MdRideRejectReasonInfo(reasons)
  }

  /**
   * Six reasons, and only the last passes a third argument, true. It is combined with three
   * penalty tiers, the currency "EUR" and two fixed float amounts.
   */
  fun getRideReturnReasons(): MdRideReturnReasonInfo {
    val reasons = listOf(
      Reason(1, "Stuck in traffic"),
      Reason(2, "Experiencing sickness"),
      Reason(3, "Scheduling issues"),
      Reason(4, "Vehicle issues/accident"),
      Reason(5, "Accepted by mistake"),
      Reason(6, "Extra request issues\n(child seats/luggage/pets etc.)", true)
    )

    // The three tiers are ordered from the earliest return to the latest before pickup, with both
    // amounts rising from 0 to the highest values.
    val penalties = listOf(
      Penalty("More than 24 hours before pickup", 0.0f, 0.0f),
      Penalty("Between 1 hour & 24 hours before pickup", 100.0f, 70.8f),
      Penalty("Less than 1 Hour before pickup", 180.0f, 150.0f)
    )

    return MdRideReturnReasonInfo(reasons, penalties, "EUR", 135.0f, 5.0f)
  }

  /**
   * Three rides from SampleRideFactory, in the fixed order accepted, requested, started.
   */
  fun getRidesList() = MdRidesListResponseModel(
    listOf(
      SampleRideFactory.createAcceptedRide(),
      SampleRideFactory.createRequestedRide(),
      SampleRideFactory.createStartedRide()
    )
  )

  /**
   * Both flags are false.
   */
  fun getTspDetails() = MdTspDetails(
    false,
    false
  )

  /**
   * The integer and both UUID strings are new on every call, so consecutive responses never match.
   */
  fun getValidateOtpResponse() = MdValidateOtpResponseModel(
    Random.nextInt(),
    UUID.randomUUID().toString(),
    UUID.randomUUID().toString()
  )

  /**
   * Fixed success message with true.
   */
  fun getUpdateProfileResponse() = MdUpdateProfileResponse("Success", true)

  /**
   * Uses the same image URL for both fields as getDriver, with 1 as the last argument.
   */
  fun getDriverImage() = MdDriverImage(
    "https://homepages.cae.wisc.edu/~ece533/images/cat.png",
    "https://homepages.cae.wisc.edu/~ece533/images/cat.png",
    1
  )

  /**
   * Fixed file name and placeholder value; nothing here is generated per call.
   */
  fun getReportIssuePreSignedUrl() = MdReportIssuePreSignedUrlResponseModel(
    "Attachment_1234_12121212.zip",
    "someurl"
  )


  /**
   * Fixed values only; the two strings and the integer are the same on every call.
   */
  fun getPreSignedUrl() = MdPreSignedUrl(
    "sample",
    "fileName",
    1

  )

  /**
   * A single ride from the same factory call that supplies the second entry of getRidesList.
   */
  fun getRide() = SampleRideFactory.createRequestedRide()
}
