/*
 * Shows one ride's details to the driver: a map with route and markers, a summary and customer
 * info that change with the ride's status, and bottom action buttons or accept/reject buttons with
 * a countdown. RideDetailsPresenter, built in onCreateView from the arguments bundle, decides what
 * to show and calls back through the RideView and MapOverlayCallbacks methods here. Map calls do
 * nothing until getMapAsync stores googleMap, and only then is refreshRide requested. The bottom
 * padding of the scroll content follows the action area's height, measured again after each
 * action-button update. Lifecycle callbacks are forwarded to the MapView, and onDestroyView stops
 * timers and unloads map content.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideStatus
import com.norrono.driver.kit.model.MdRideTag
import com.norrono.driver.ridedetails.plugin.model.MarkerType
import com.norrono.driver.ridedetails.plugin.model.OverlayType
import java.util.Calendar
import java.util.Date

/**
 * Acts as the view for RideDetailsPresenter and as the map target for RideMapPresenter, which gets
 * this fragment as its first constructor argument.
 */
class RideDetailsFragment : BaseFragment(R.layout.fragment_ride_details), SizedItem, RideView, MapOverlayCallbacks, OnMapReadyCallback {

    /**
     * Created in onCreateView, so any use before the view exists throws; onDestroyView resets it
     * through resetAndRefresh.
     */
    private lateinit var rideDetailsPresenter: RideDetailsPresenter

    /**
     * Replaced on each renderRide; the old one is unloaded first, so only the latest instance
     * stays loaded.
     */
    private var rideMarkers: RideMapPresenter? = null

    private lateinit var binding: FragmentRideDetailsBinding

    private var mapView: MapView? = null

    private var googleMap: GoogleMap? = null

    /**
     * Holds only the most recently added route polyline; addPolyline overwrites it on every call.
     */
    private var routePolyline: Polyline? = null

    /**
     * Markers added through addMarker, kept so refresh can remove them from the map.
     */
    private val markers: MutableList<Marker> = mutableListOf()

    /**
     * Animator for the moving marker; it is stopped before a replacement is created and by
     * clearOverlays.
     */
    private var travelingPointOverlay: MarkerAnimator? = null

    /**
     * At most one countdown runs at a time, because startCountdown cancels this one before
     * starting another.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getScreenName() = "Ride Details Screen"

    /**
     * While the sheet slides, the collapse button shows with its alpha equal to the slide offset.
     * At an offset of 0.5 it is half opaque, and it is fully opaque when expanded.
     */
    private val bottomSheetListener = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            binding.sheetCollapseButton.isVisible = true
            binding.sheetCollapseButton.alpha = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the collapsed state hides the button again and tells the sheet view; other
            // states leave it as onSlide set it.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.sheetCollapseButton.isGone = true
                binding.rideActionsBottomSheet.onCollapsed()
            }
        }
    }

    /**
     * A value that maps to a known tag is replaced by that tag's localized label; an unknown value
     * (NONE) is shown unchanged.
     */
    private fun formatRideTag(value: String): String {
        val tag = MdRideTag.getRideTagFromValue(value)
        return if (tag != MdRideTag.NONE) {
            ResourceProvider.getString(RideHelper.INSTANCE.getRideTagLabelRes(tag))
        } else {
            value
        }
    }

    /**
     * Wires the fixed buttons once per view. Buttons whose handlers depend on the ride are wired
     * later, in renderRide and updateActionButtons.
     */
    private fun bindClickListeners() {
        binding.mapTypeButton.setOnClickListener {
            // The driver closes the ride: an accepted ride's presenter reports it (RideClosedEvent).
            AppEventBus.post(CloseRideEvent())
            dismissRide()
        }

        binding.callButtonLayout.button.setOnClickListener {
            rideDetailsPresenter.triggerArrivedAction()
        }

        binding.vehicleInfoView.setVehicleInfoListener(object : VehicleInfoListener {
            override fun onVehicleInfoClick() {
                rideDetailsPresenter.triggerAcceptedCancel()
            }
        })

        binding.banner.cancelButton.setOnClickListener {
            rideDetailsPresenter.triggerCompletedAction()
        }

        binding.exclusiveCustomerHeader.setOnClickListener {
            toggleExclusiveCustomerInfo()
        }

        binding.expandButton.setOnClickListener {
            binding.rideActionsBottomSheet.expand()
        }
    }

    /**
     * Posts the click event on every tap, then flips the container. The chevron drawable is chosen
     * by direction, and the container is hidden before the animation when collapsing but shown
     * after it when expanding.
     */
    private fun toggleExclusiveCustomerInfo() {
        AppEventBus.post(FavoriteDriverInfoClickEvent())
        if (binding.exclusiveCustomerContainer.isVisible) {
            binding.exclusiveCustomerContainer.isGone = true
            startLevelAnimation(
                binding.exclusiveCustomerTitleImage,
                ContextCompat.getDrawable(requireContext(), R.drawable.hichevron_down_bottom),
            )?.start()
        } else {
            startLevelAnimation(
                binding.exclusiveCustomerTitleImage,
                ContextCompat.getDrawable(requireContext(), R.drawable.hichevron_down_top),
            )?.start()
            binding.exclusiveCustomerContainer.isVisible = true
        }
    }

    /**
     * Animates the drawable's level from 0 to 10000, the full Drawable level range, over 500 ms.
     * It sets the drawable first so the animation is visible. It returns null for a null drawable,
     * so callers' ?.start() does nothing.
     */
    private fun startLevelAnimation(view: ImageView, drawable: Drawable?): Animator? {
        return drawable?.let {
            view.setImageDrawable(it)
            ObjectAnimator.ofInt(it, "level", 0, 10000).apply {
                duration = 500L
            }
        }
    }

    /**
     * canDrag returns false, so the user cannot drag the app bar; only setExpanded calls in this
     * class move it.
     */
    private fun configureAppBarBehavior() {
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = AppBarLayout.Behavior().apply {
            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        }
        // With the dark-map argument, the map type button gets a different background drawable to
        // go with the dark style chosen in onViewCreated.
        if (arguments?.getBoolean(EXTRA_SHOW_DARK_MAP) == true) {
            binding.mapTypeButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.map_type_bg))
        }
    }

    /**
     * The same behavior instance is given to the sheet view and wired to bottomSheetListener, so
     * the sheet's own expand and hide calls trigger the collapse-button handling.
     */
    private fun setupBottomSheet() {
        val behavior = BottomSheetBehavior.from<View>(binding.rideActionsBottomSheet)
        binding.rideActionsBottomSheet.setSheetBehavior(behavior)
        behavior.setBottomSheetCallback(bottomSheetListener)
        binding.sheetCollapseButton.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
    }

    /**
     * The old timer is always cancelled and the text hidden first, so a null date leaves no
     * countdown running and nothing shown.
     */
    private fun startCountdown(countdownDate: Date?) {
        countDownTimer?.cancel()
        val timerText = binding.countdownText
        timerText.isGone = true
        if (countdownDate == null) {
            return
        }
        timerText.isVisible = true
        // The time left is the target minus now. A date 90 s away runs 90 one-second ticks, while
        // a past date gives a non-positive duration, which CountDownTimer finishes at once, firing
        // the reserved action right away.
        val remainingTimeInMillis = countdownDate.time - Calendar.getInstance().timeInMillis
        countDownTimer = object : CountDownTimer(remainingTimeInMillis, 1000) {
            // Clears the field so later cancels in startCountdown or onDestroyView do nothing,
            // then lets the presenter react to the expiry.
            override fun onFinish() {
                countDownTimer?.cancel()
                countDownTimer = null
                rideDetailsPresenter.triggerReservedAction()
            }

            // diff is the time left in milliseconds; it is split into hours, minutes and seconds
            // and put into the countdown string.
            override fun onTick(diff: Long) {
                timerText.text = getString(
                    R.string.ride_details_countdown,
                    TimeFormatter.INSTANCE.formatHms(TimeFormatter.INSTANCE.splitMillisToHms(diff)),
                )
            }
        }.start()
    }

    /**
     * Called from onViewCreated and at the end of every updateActionButtons, so each visibility
     * change of the action area re-measures the padding once.
     */
    private fun observeLayoutChanges() {
        val observer = binding.actionsContainer.viewTreeObserver
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Keep the scroll content clear of the bottom action area
                binding.scrollContainer?.setPadding(
                    binding.scrollContainer?.paddingLeft ?: 0,
                    binding.scrollContainer?.paddingTop ?: 0,
                    binding.scrollContainer?.paddingRight ?: 0,
                    binding.actionsContainer.height,
                )
                // Removing a listener through a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, so the container's current observer is checked first.
                // Removing it makes each registration one-shot: the padding is set once per call,
                // on the next layout pass.
                val currentObserver = binding.actionsContainer.viewTreeObserver
                if (currentObserver.isAlive) {
                    currentObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Hides the overlay only when the overlay argument equals the default type's resource. Any
     * other value, including a missing arguments bundle, loads the map_overlay image through
     * Glide.
     */
    private fun updateOverlayImage() {
        val overlayType = arguments?.getInt(EXTRA_OVERLAY)
        val defaultOverlayResource = OverlayType.DEFAULT.resource
        if (overlayType != null && overlayType == defaultOverlayResource) {
            binding.overlayImage?.isGone = true
        } else {
            binding.overlayImage?.let { overlayImage ->
                overlayImage.isVisible = true
                Glide.with(overlayImage)
                    .load(R.drawable.map_overlay)
                    .into(overlayImage)
            }
        }
    }

    /**
     * Does nothing while googleMap is null, which is the case until the getMapAsync callback in
     * onViewCreated has run.
     */
    private fun moveMapCamera(update: CameraUpdate, animate: Boolean) {
        if (animate) {
            googleMap?.animateCamera(update)
        } else {
            googleMap?.moveCamera(update)
        }
    }

    /**
     * Needs at least two route points; with fewer, no marker is added and any running animator
     * keeps going.
     */
    override fun addMarkerWithPoints(travelingPointMarker: MarkerOptions, routePoints: List<LatLng>) {
        googleMap?.let { concreteMap ->
            routePoints.takeIf { it.size > 1 }?.let {
                // The previous animator is stopped before the new marker is added, so only one
                // moving marker is animated.
                travelingPointOverlay?.stop()
                val marker: Marker = concreteMap.addMarker(travelingPointMarker)!!
                // true when the marker argument equals the default marker type; its negation is
                // passed to MarkerAnimator as the second argument.
                val shouldMarkerAnimate = arguments?.getInt(EXTRA_MARKER) == MarkerType.DEFAULT.resource
                val markerAnimator = MarkerAnimator(marker, !shouldMarkerAnimate)
                travelingPointOverlay = markerAnimator
                // Copies each point into a new LatLng. setPoints may return null, in which case
                // the animation is not started.
                markerAnimator.setPoints(routePoints.map { point ->
                    LatLng(point.latitude, point.longitude)
                })?.start()
            }
        }
    }

    /**
     * A count of 3 gives the "passengers" plural with 3 filled in; 0 or a negative count hides the
     * item.
     */
    override fun showQuantity(quantity: Int) {
        binding.quantityItem.apply {
            setActionIcon(-1)
            if (quantity > 0) {
                isVisible = true
                setTitle(
                    resources.getQuantityString(R.plurals.passengers, quantity, quantity),
                    ResourceProvider.getColor(R.color.text_primary),
                )
            } else {
                isGone = true
            }
        }
    }

    /**
     * Each call replaces the label and the click listener, and each tap builds a new TooltipHelper
     * to show the given text.
     */
    override fun showTooltipButton(labelText: String, toolTipText: String) {
        binding.tooltipButtonLayout.apply {
            button.text = labelText
            button.setOnClickListener {
                TooltipHelper(requireContext()).showMessage(button, toolTipText)
            }
        }
    }

    override fun showHotRide(isHotRide: Boolean, tag: String?) {
        binding.hotRideText.showOrHide(isHotRide)
        binding.hotRideText.text = tag
    }

    override fun setPreferredVisibility(visibility: Int) {
        binding.exclusiveCustomerHeader.visibility = visibility
    }

    override fun showDriverPrice(visible: Boolean, label: String) {
        binding.driverPriceText.showOrHide(visible)
        binding.driverPriceText.text = label
    }

    /**
     * Only ever makes the text visible; nothing in this class hides it again.
     */
    override fun showFreeWaitingTime(minutes: Int) {
        binding.freeWaitingTimeText.isVisible = true
        binding.freeWaitingTimeText.text = getString(R.string.ride_details_free_waiting_time, minutes)
    }

    override fun hideVehicleSelection() {
        // Keeps the screens up to this one's layer: the vehicle selection above it closes.
        AppEventBus.post(ShowFragmentEvent(layerLevel()))
    }

    /**
     * newLatLngBounds here takes a width, a height and a padding. The camera viewport is the
     * screen width by the camera padding dimension, inset by MAP_VIEW_CONTENT_PADDING on every
     * side.
     */
    override fun moveCameraToBounds(bounds: LatLngBounds, animate: Boolean) {
        val update = CameraUpdateFactory.newLatLngBounds(
            bounds,
            resources.displayMetrics.widthPixels,
            resources.getDimensionPixelSize(R.dimen.ride_details_map_camera_padding),
            MAP_VIEW_CONTENT_PADDING,
        )
        moveMapCamera(update, animate)
    }

    /**
     * Unloads the previous map presenter before loading one for this ride. If there are no
     * arguments, it falls back to the default marker type.
     */
    override fun renderRide(ride: MdRide, requisites: List<LabelItem>) {
        rideMarkers?.unload()
        rideMarkers = RideMapPresenter(
            this,
            ride,
            arguments?.getInt(EXTRA_MARKER) ?: MarkerType.DEFAULT.resource,
        ).also { it.load() }
        binding.callButtonLayout.layout?.isGone = true
        when (ride.status) {
            // Requested and reserved rides collapse the app bar and scroll to the summary. With a
            // top of 400 px and a top padding of 16 px, the scroll target is 400 + 16 × 2 = 432.
            MdRideStatus.REQUESTED, MdRideStatus.RESERVED -> {
                binding.appBar?.setExpanded(false)
                binding.scrollContainer?.smoothScrollTo(
                    0,
                    (binding.acceptedRideContainer?.top ?: 0) + (binding.acceptedRideContainer?.paddingTop ?: 0) * 2,
                )
                // Shows the hot-ride label only when the automation flag is true (null counts as
                // false) and the tag has text. Otherwise showHotRide is not called and the label
                // keeps its previous state.
                if (ride.isDispatchAutomationRide == true && ride.tag.isNotBlank()) {
                    showHotRide(true, formatRideTag(ride.tag))
                }
            }

            else -> {
                // do nothing
            }
        }
        // For a pending ride, a link is shown. Tapping it posts an event, hides the link,
        // collapses the app bar, scrolls to the bottom of the customer info and highlights that
        // info.
        if (
            RideHelper.INSTANCE.isPendingRide(ride)
        ) {
            binding.customerInfoLink?.isVisible = true
            binding.customerInfoLink?.setOnClickListener {
                AppEventBus.post(NoteFromCustomerEvent())
                binding.customerInfoLink?.isGone = true
                binding.appBar?.setExpanded(false)
                binding.scrollContainer?.smoothScrollTo(0, binding.customerInfoView?.bottom ?: 0)
                binding.customerInfoView?.highlight()
            }
        } else {
            binding.customerInfoLink?.isGone = true
        }
        binding.pickupDropNavInfo?.bindRide(ride)
        binding.pickupTimeTransportationInfo?.bindRide(ride)
        binding.originDestinationInfo?.bindRide(ride)
        // A new summary view is built on each render, and both containers are emptied first, so
        // the summary sits in exactly one of them.
        RideSummaryView(context).also {
            it.bindRide(ride)
            binding.acceptedRideContainer?.removeAllViews()
            binding.pendingRideContainer?.removeAllViews()
            // Requested and reserved rides use the accepted container with vertical padding; every
            // other status uses the pending container.
            when (ride.status) {
                MdRideStatus.REQUESTED, MdRideStatus.RESERVED -> {
                    binding.acceptedRideContainer?.addView(it)
                    binding.acceptedRideContainer?.isVisible = true
                    val padding = resources.getDimension(R.dimen.activity_vertical_margin).toInt()
                    binding.acceptedRideContainer?.setPadding(0, padding, 0, padding)
                    binding.pendingRideContainer?.isGone = true
                    binding.pendingRideContainer?.setPadding(0, 0, 0, 0)
                }

                else -> {
                    binding.pendingRideContainer?.addView(it)
                    binding.pendingRideContainer?.isVisible = true
                    val padding = resources.getDimension(R.dimen.activity_vertical_margin).toInt()
                    binding.pendingRideContainer?.setPadding(0, padding, 0, padding)
                    binding.acceptedRideContainer?.isVisible = false
                }
            }
        }

        binding.vehicleInfoView.bindRide(ride)
        binding.customerInfoView.bindRide(ride, requisites)
    }

    /**
     * The presenter's single entry for the bottom area. It either hides it, shows accept/reject
     * buttons with a reservation countdown, or shows one primary button with an optional
     * disabled-state button.
     */
    override fun updateActionButtons(
        actionsVisible: Boolean,
        actionEnabled: Boolean,
        shouldShowAcceptRejectButtonsForAutomatedReservation: Boolean,
        automatedReservationExpirationDate: Date?,
        disabledButtonText: String,
        label: String,
        actionCallback: (() -> Unit)?,
    ) {
        // Returns before touching any views when the fragment is not attached, because getString
        // and resources need a host.
        if (!isAdded) {
            return
        }
        if (actionsVisible) {
            // The layout params are replaced on every call: full width, wrapping height, pinned to
            // the bottom.
            binding.actionsContainer.layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.BOTTOM
            }
            binding.actionsContainer.isVisible = true
            // In the automated-reservation mode, the single buttons are hidden and the countdown
            // runs. actionEnabled chooses between the accept/reject pair and its placeholder, and
            // the listeners are set either way.
            if (shouldShowAcceptRejectButtonsForAutomatedReservation) {
                binding.primaryButton.isGone = true
                binding.disabledButton.isGone = true
                binding.countdownText.isVisible = true
                startCountdown(automatedReservationExpirationDate)
                if (actionEnabled) {
                    binding.acceptRejectGroup.isVisible = true
                    binding.acceptRejectPlaceholder.isGone = true
                } else {
                    binding.acceptRejectGroup.isGone = true
                    binding.acceptRejectPlaceholder.isVisible = true
                }
                binding.acceptButton.setOnClickListener {
                    rideDetailsPresenter.triggerCancelConfirm()
                }
                binding.rejectButton.setOnClickListener {
                    rideDetailsPresenter.triggerCancelCheck()
                }
            } else {
                binding.countdownText.isGone = true
                binding.acceptRejectGroup.isGone = true
                binding.acceptRejectPlaceholder.isGone = true
                binding.primaryButton.apply {
                    isVisible = true
                    text = label
                    isEnabled = actionEnabled
                    // The listener is set only when the action is enabled and a callback exists.
                    // Otherwise the button is disabled, and a disabled view does not deliver
                    // clicks.
                    if (actionEnabled && actionCallback != null) {
                        setOnClickListener { actionCallback() }
                    }
                }
                // Blank text, including an empty string, hides the secondary button; any other
                // text shows it.
                if (disabledButtonText.isBlank()) {
                    binding.disabledButton.isGone = true
                } else {
                    binding.disabledButton.isVisible = true
                    binding.disabledButton.text = disabledButtonText
                }
            }
        } else {
            // Zero-size params make the container's height 0, so observeLayoutChanges then removes
            // the bottom padding.
            binding.actionsContainer.layoutParams = CoordinatorLayout.LayoutParams(0, 0).apply {
                gravity = Gravity.BOTTOM
            }
            binding.actionsContainer.isGone = true
        }
        // Visibility and size changed above, so the padding is measured again on the next layout
        // pass.
        observeLayoutChanges()
    }

    /**
     * Stops the navigation timers and unloads the map content before posting the navigation event.
     */
    override fun dismissRide() {
        binding.pickupDropNavInfo?.stopTimers()
        rideMarkers?.unload()
        AppEventBus.post(OpenActivityEvent(RideDetailsFragment::class.java))
    }

    override fun refresh() {
        markers.forEach { it.remove() }
    }

    /**
     * Expects the bundle built by newInstance. A missing reservation id fails the String cast, and
     * a missing bundle fails the !! calls. getInt returns 0 for a missing key, so -1 applies only
     * when there is no bundle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRideDetailsBinding.inflate(inflater, container, false)
        val reservationId = arguments?.getString(EXTRA_RESERVATION_ID) as String
        val selectedVehicleId = arguments?.getInt(EXTRA_SELECTED_VEHICLE_ID) ?: -1
        val selectedVehicleAcrissId = arguments?.getInt(EXTRA_SELECTED_VEHICLE_ACRISS_ID) ?: -1
        val nonAirportPickupGeofenceRadius = arguments?.getInt(EXTRA_NON_AIRPORT_PICKUP_GEOFENCE_RADIUS)!!
        val airportPickupGeofenceRadius = arguments?.getInt(EXTRA_AIRPORT_PICKUP_GEOFENCE_RADIUS)!!
        // The presenter takes the airport radius before the non-airport one, the reverse of the
        // order in which they are read above.
        rideDetailsPresenter = RideDetailsPresenter(
            this,
            reservationId,
            selectedVehicleId,
            selectedVehicleAcrissId,
            airportPickupGeofenceRadius,
            nonAirportPickupGeofenceRadius,
        )
        // MapView needs each lifecycle callback forwarded to it, starting with onCreate and the
        // saved state.
        mapView = binding.root.findViewById(R.id.map_view)
        mapView?.onCreate(savedInstanceState)
        return binding.root
    }

    /**
     * Stops the map, the countdown, the navigation timers, the presenter and the map content
     * before the view is released.
     */
    override fun onDestroyView() {
        mapView?.onDestroy()
        countDownTimer?.cancel()
        binding.pickupDropNavInfo?.stopTimers()
        rideDetailsPresenter.resetAndRefresh()
        rideMarkers?.unload()
        super.onDestroyView()
    }

    /**
     * These overrides forward each lifecycle event to the MapView before the fragment's own
     * handling.
     */
    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
    }

    override fun onStart() {
        mapView?.onStart()
        super.onStart()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    /**
     * Sets up the app bar, the sheet, the listeners and the padding listener before the map is
     * requested. Ride content arrives only after the map callback below asks the presenter to
     * refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureAppBarBehavior()
        setupBottomSheet()
        bindClickListeners()
        observeLayoutChanges()
        // The callback may run after the fragment is detached; in that case nothing is touched.
        mapView?.getMapAsync { concreteMap ->
            if (!isAdded) {
                return@getMapAsync
            }
            updateOverlayImage()
            // A styling failure is logged and does not stop the map from being stored and used.
            try {
                val context = requireContext()
                val showDark = arguments?.getBoolean(EXTRA_SHOW_DARK_MAP) == true
                val styleRes = if (showDark) R.raw.mapstyle_dark else R.raw.mapstyle_light
                MapUiKt.applyMapStyleFromRaw(concreteMap, context, styleRes)
                MapUiKt.applyDefaultUiSettings(concreteMap)
            } catch (exception: IllegalStateException) {
                Logger2.getInstance().error("Ride Details Fragment", "Exception : ${exception.message} during Map load.")
            }
            // The map is stored before refreshRide, so the camera, marker and polyline calls made
            // during the refresh reach the map.
            googleMap = concreteMap
            rideDetailsPresenter.refreshRide()
        }
    }

    /**
     * Takes resource ids: a drawable id for the text background and a string id for the text.
     */
    override fun showBanner(visibility: Int, background: Int, textToShow: Int) {
        binding.banner.apply {
            container.visibility = visibility
            text.background = ContextCompat.getDrawable(requireContext(), background)
            text.text = getString(textToShow)
        }
    }

    override fun hideBanner() {
        binding.tooltipButtonLayout.layout?.isGone = true
    }

    override fun hideOverlay() {
        binding.overlayView?.isGone = true
    }

    override fun setActionVisible(visible: Boolean) {
        binding.expandButton.isVisible = visible
    }

    override fun clearOverlays() {
        travelingPointOverlay?.stop()
    }

    override fun setVatInvoiceMessageVisible(isVisible: Boolean) {
        binding.vatInvoiceMessage.showOrHide(isVisible)
    }

    /**
     * Centers on the point at a fixed zoom level of 12.
     */
    override fun moveCameraTo(latLng: LatLng, animate: Boolean) {
        val update = CameraUpdateFactory.newLatLngZoom(latLng, 12f)
        moveMapCamera(update, animate)
    }

    override fun asFragment(): Fragment = this

    override fun setLoadingVisibility(visibility: Int) {
        binding.loadingView.visibility = visibility
    }

    override fun showOverlay() {
        binding.overlayView?.isVisible = true
    }

    override fun setActions(actions: List<ListItem>) {
        binding.rideActionsBottomSheet.setActionList(actions)
    }

    override fun addPolyline(route: PolylineOptions) {
        // Only the returned polyline is kept; an earlier one stays on the map until removed
        // through its own reference.
        googleMap?.addPolyline(route)?.also { routePolyline = it }
    }

    override fun addMarker(marker: MarkerOptions) {
        // Each added marker is tracked so refresh can remove it.
        googleMap?.addMarker(marker)?.also { markers.add(it) }
    }

    override fun hideActionSheet() {
        binding.rideActionsBottomSheet.hide()
    }

    override fun clearMarkers() {
        routePolyline?.remove()
    }

    /**
     * Stores the map the same way as the getMapAsync callback.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
    }

    companion object Factory {
        private const val EXTRA_RESERVATION_ID = "reservation_id_extra"
        private const val EXTRA_SELECTED_VEHICLE_ID = "selected_vehicle_id_extra"
        private const val EXTRA_SELECTED_VEHICLE_ACRISS_ID = "selected_vehicle_acriss_id_extra"
        private const val EXTRA_NON_AIRPORT_PICKUP_GEOFENCE_RADIUS =
            "arrival_warning_geofence_radius_for_non_airport_pickup_extra"
        private const val EXTRA_AIRPORT_PICKUP_GEOFENCE_RADIUS =
            "arrival_warning_geofence_radius_for_airport_pickup_extra"
        private const val EXTRA_SHOW_DARK_MAP = "show_dark_map_extra"
        private const val EXTRA_MARKER = "marker_extra"
        private const val EXTRA_OVERLAY = "map_overlay_extra"

        /**
         * Read once when the companion object is initialised and shared by every instance.
         */
        private val MAP_VIEW_CONTENT_PADDING =
            ResourceProvider.getDimensionPixelSize(R.dimen.ride_details_map_camera_layer_padding)

        /**
         * Puts all inputs into the arguments bundle, which the framework keeps across fragment
         * recreation. onCreateView and the map setup read the values from there.
         */
        fun newInstance(
            reservationId: String,
            selectedVehicleId: Int,
            selectedVehicleAcrissId: Int,
            arrivalWarningGeofenceRadiusForNonAirportPickup: Int,
            arrivalWarningGeofenceRadiusForAirportPickup: Int,
            showDarkMap: Boolean,
            mapMarker: Int,
            mapOverlay: Int,
        ): RideDetailsFragment {
            return RideDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_RESERVATION_ID, reservationId)
                    putInt(EXTRA_SELECTED_VEHICLE_ID, selectedVehicleId)
                    putInt(EXTRA_SELECTED_VEHICLE_ACRISS_ID, selectedVehicleAcrissId)
                    putInt(EXTRA_NON_AIRPORT_PICKUP_GEOFENCE_RADIUS, arrivalWarningGeofenceRadiusForNonAirportPickup)
                    putInt(EXTRA_AIRPORT_PICKUP_GEOFENCE_RADIUS, arrivalWarningGeofenceRadiusForAirportPickup)
                    putBoolean(EXTRA_SHOW_DARK_MAP, showDarkMap)
                    putInt(EXTRA_MARKER, mapMarker)
                    putInt(EXTRA_OVERLAY, mapOverlay)
                }
            }
        }
    }
}
