/*
 * Keeps device calendar entries for rides paired with records in a local repository, reacting to
 * bus events on a background thread. A sync event checks both calendar permissions, inserts an
 * event into the primary calendar (or the first one), and stores the new event id with the
 * reservation, times and calendar id. Update, delete and presence events use that record to find
 * the calendar row again. The record is dropped whenever the row is found missing or permissions
 * are denied. Results go out as feedback or error events on the app bus.
 */
package unnamed

import android.Manifest.permission
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.norrono.driver.kit.model.MdFeedbackMessage
import com.norrono.driver.kit.model.MdFeedbackMessage.MessageType.SUCCESS
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideCalendarEvent
import com.norrono.driver.kit.model.ShowFeedbackEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.TimeZone

class RideCalendarSync(
    private val applicationContext: Context,
    private val rideCalendarEventRepository: RideCalendarEventRepository
) : EventSubscriber() {
    companion object {
        /**
         * The arguments are the stored calendar id and "1", so a row in another calendar or one
         * flagged deleted=1 does not count as present.
         */
        private const val SELECTION_AVAILABLE_CALENDARS = "calendar_id = ? AND deleted != ?"
    }

    private fun createEvent(ride: MdRide) {
        val resolver: ContentResolver = applicationContext.contentResolver
        // This is null when the query returns no cursor or no calendars, which leads to the
        // failure feedback.
        val primaryCalendarId: Int? = findPrimaryCalendarId(resolver)
        primaryCalendarId?.let { calendarId ->

            val eventUri: Uri? = resolver.insert(
                Events.CONTENT_URI,
                buildEventValues(calendarId, ride)
            )

            // The new event id is the last path segment of the returned URI; a null URI ends in
            // the failure feedback.
            val eventId: Long? = eventUri?.lastPathSegment?.toLong()

            eventId?.let {
                // The calendar id is stored next to the event id so that later presence checks can
                // limit the query to that calendar.
                rideCalendarEventRepository.add(
                    MdRideCalendarEvent(
                        ride.reservationId,
                        ride.pickupTime,
                        ride.getRequestedEndDate(),
                        eventId,
                        primaryCalendarId
                    )
                )
                showInsertSuccessFeedback()
            } ?: showInsertFailedFeedback()
        } ?: showInsertFailedFeedback()
    }

    private fun deleteEvent(event: MdRideCalendarEvent) {
        // The calendar row is deleted only when both permissions are granted, but the repository
        // record is removed either way.
        if (ContextCompat.checkSelfPermission(applicationContext, permission.READ_CALENDAR)
            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext, permission.WRITE_CALENDAR)
            == PackageManager.PERMISSION_GRANTED
        ) {
            applicationContext.contentResolver.delete(
                ContentUris.withAppendedId(Events.CONTENT_URI, event.eventId),
                null,
                null
            )
            showDeleteFeedback()
        }
        rideCalendarEventRepository.deleteByReservationId(event.reservationId)
    }

    private fun buildEventValues(
        calendarId: Int,
        ride: MdRide
    ): ContentValues {
        return ContentValues().apply {
            // Start and end are epoch milliseconds taken from the ride's pickup time and requested
            // end, tagged with the device's default time zone.
            put(Events.DTSTART, ride.pickupTime.time)
            put(Events.DTEND, ride.getRequestedEndDate().time)
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(Events.TITLE, getEventTitle())
            put(Events.DESCRIPTION, buildDescription(ride))
            put(Events.ALL_DAY, false)
            put(Events.EVENT_LOCATION, ride.origin.displayName)
            put(Events.CALENDAR_ID, calendarId)
        }
    }

    private fun findPrimaryCalendarId(
        resolver: ContentResolver
    ): Int? {
        var calendarId: Int? = null
        val projections: Array<String> = arrayOf(Calendars._ID, Calendars.IS_PRIMARY)
        val cursor: Cursor? = resolver.query(Calendars.CONTENT_URI, projections, null, null, null)
        cursor?.let {
            // Returns the first calendar whose IS_PRIMARY reads "1", closing the cursor before the
            // early return. For example, rows (5,"0") and (9,"1") give 9.
            if (cursor.moveToFirst()) {
                do {
                    val primary: String? = cursor.getString(1)
                    if (TextUtils.equals(primary, "1")) {
                        val primaryId = cursor.getLong(0).toInt()
                        cursor.close()
                        return primaryId
                    }
                } while (cursor.moveToNext())
                // No calendar is marked primary: fall back to the first one
                cursor.moveToFirst()
                // For example, rows (5,"0") and (7,null) give 5.
                val idColumnIndex: Int = cursor.getColumnIndex(Calendars._ID)
                calendarId = cursor.getInt(idColumnIndex)
            }
        }
        // Closes the cursor on the fallback and empty paths; the primary path has already closed
        // it.
        cursor?.close()
        return calendarId
    }

    private fun getEventTitle() = applicationContext.getString(StringRes.add_to_calendar_note)

    /**
     * trimMargin strips each line up to its '|'. A null destination, or a null or blank comment,
     * leaves an empty line. The text ends with an HTML link to the reservation details.
     */
    private fun buildDescription(ride: MdRide): String =
        """
        |${applicationContext.getString(
            StringRes.reservationIdLabel,
            ride.reservationId
        )}
        |
        |${applicationContext.getString(
            StringRes.vehicleTypeLabel,
            ride.vehicleAcrissType.title
        )}
        |
        |${applicationContext.getString(
            StringRes.originLabel,
            ride.origin.displayName
        )}
        |
        |${ride.destination?.let { applicationContext.getString(StringRes.destinationLabel, it.displayName) } ?: ""}
        |${ride.comment?.let { if (it.isNotBlank()) applicationContext.getString(StringRes.commentLabel, it) else "" } ?: ""}
        |
        |<a href="${applicationContext.getString(StringRes.detailsLink, ride.reservationId)}">${applicationContext.getString(
            StringRes.detailsLinkText
        )}</a>
        """.trimMargin()

    private fun isEventPresent(ride: MdRide): Boolean {
        // If either permission is denied, the record is dropped and the ride counts as absent,
        // without querying.
        if (ContextCompat.checkSelfPermission(applicationContext, permission.READ_CALENDAR) == PackageManager.PERMISSION_DENIED ||
            ContextCompat.checkSelfPermission(applicationContext, permission.WRITE_CALENDAR) == PackageManager.PERMISSION_DENIED) {
            rideCalendarEventRepository.deleteByReservationId(ride.reservationId)
            return false
        }

        val possibleEvent: MdRideCalendarEvent? = rideCalendarEventRepository.findByReservationId(ride.reservationId)

        // With no stored record, the result is false and no query is made.
        return possibleEvent?.let {
            val eventUri: Uri = ContentUris.withAppendedId(Events.CONTENT_URI, it.eventId)
            val projections: Array<String> = arrayOf(Events.TITLE)

            val cursor: Cursor? = applicationContext.contentResolver.query(
                eventUri,
                projections,
                SELECTION_AVAILABLE_CALENDARS,
                arrayOf(it.calendarId.toString(), "1"),
                null
            )

            // The ride counts as present only if the query returns at least one row; a null cursor
            // counts as absent.
            val present: Boolean = cursor?.moveToFirst() ?: false
            cursor?.close()

            // A record whose calendar row is gone is removed here.
            if (present.not()) rideCalendarEventRepository.deleteByReservationId(ride.reservationId)

            present
        } ?: false
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(
        event: RideCalendarSyncEvent
    ) {
        // Both permissions must be other than denied; otherwise a CalendarPermissionDeniedEvent is
        // posted and nothing is created.
        if (ContextCompat.checkSelfPermission(applicationContext, permission.READ_CALENDAR) != PackageManager.PERMISSION_DENIED &&
          ContextCompat.checkSelfPermission(applicationContext, permission.WRITE_CALENDAR) != PackageManager.PERMISSION_DENIED) {
            createEvent(event.ride)
        } else {
            AppEventBus.post(CalendarPermissionDeniedEvent(true))
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(
        event: RideCalendarRetryEvent
    ) {
        // Recreates the event from the sticky sync event if the bus holds one, then clears it;
        // with none, no event is created.
        AppEventBus.getSticky(RideCalendarSyncEvent::class.java)?.let { createEvent(ride = it.ride) }
        AppEventBus.removeSticky(RideCalendarSyncEvent::class.java)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(
        event: RideCalendarCancelEvent
    ) {
        // Clears the sticky sync event, so a later retry finds nothing to create.
        AppEventBus.removeSticky(RideCalendarSyncEvent::class.java)
        AppEventBus.post(ErrorEvent(MdFeedbackMessage(ResourceProvider.getString(StringRes.calendarCancelled))))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(
        event: RideCalendarUpdateEvent
    ) {
        // isEventPresent also removes stale records, so a vanished row means no update and no
        // record left.
        if (!isEventPresent(event.ride)) return

        // The record is read again after the presence check, and the event is rewritten only when
        // isDifferent reports a change.
        val existing = rideCalendarEventRepository.findByReservationId(event.ride.reservationId)
        existing?.let {
            if (existing.isDifferent(event.ride)) updateEvent(existing, event.ride)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(
        event: RideCalendarDeleteEvent
    ) {
        // With no record, nothing is deleted and no feedback is posted.
        val existing = rideCalendarEventRepository.findByReservationId(event.ride.reservationId)
        existing?.let { deleteEvent(it) }
    }

    /**
     * Passes the current time to the repository; the calendar itself is not touched.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(
        event: CalendarRefreshEvent
    ) = rideCalendarEventRepository.deleteEventsBefore(Calendar.getInstance().time)

    /**
     * The callback runs on this background thread with the presence result.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(
        event: RidePresenceEvent
    ) = event.callback(isEventPresent(event.ride))

    private fun showInsertSuccessFeedback() =
        AppEventBus.post(
            ShowFeedbackEvent(
                MdFeedbackMessage(
                    ResourceProvider.getString(StringRes.insertSuccess),
                    messageType = SUCCESS
                )
            )
        )

    /**
     * The same failure text is posted twice, once as a feedback event and once as an error event.
     */
    private fun showInsertFailedFeedback() {
        AppEventBus.post(
            ShowFeedbackEvent(
                MdFeedbackMessage(ResourceProvider.getString(StringRes.insertFailed))
            )
        )
        AppEventBus.post(
            ErrorEvent(
                MdFeedbackMessage(ResourceProvider.getString(StringRes.insertFailed))
            )
        )
    }

    /**
     * Update and delete confirmations are posted as an ErrorEvent carrying the message.
     */
    private fun showUpdateFeedback() {
        val feedback = MdFeedbackMessage(ResourceProvider.getString(StringRes.updateSuccess))
        AppEventBus.post(ErrorEvent(feedback))
    }

    private fun showDeleteFeedback() {
        val feedback = MdFeedbackMessage(ResourceProvider.getString(StringRes.deleteSuccess))
        AppEventBus.post(ErrorEvent(feedback))
    }

    private fun updateEvent(existing: MdRideCalendarEvent, ride: MdRide) {
        // If either permission is not granted, neither the calendar nor the record changes and no
        // feedback is posted.
        if (ContextCompat.checkSelfPermission(applicationContext, permission.READ_CALENDAR)
            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext, permission.WRITE_CALENDAR)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val eventUri = ContentUris.withAppendedId(Events.CONTENT_URI, existing.eventId)
            applicationContext.contentResolver.update(
                eventUri,
                buildEventValues(existing.calendarId, ride),
                null,
                null
            )

            // The record keeps its event and calendar ids; only the times are refreshed, using the
            // same ride values just written to the calendar.
            rideCalendarEventRepository.update(existing.copy(startTime = ride.pickupTime, endTime = ride.getRequestedEndDate()))

            showUpdateFeedback()
        }
    }
}
