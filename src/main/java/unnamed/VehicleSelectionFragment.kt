/*
 * Runs a vehicle selection screen with a title bar, a search field and a two-page pager whose two
 * tab views are kept in step with the selected page. newInstance packs the launch values into the
 * arguments bundle, and onViewCreated and setupPager read them back to configure the views, the
 * pager adapter and the AcrissFilterPresenter. The adapter's results go to the presenter, and the
 * presenter returns its list through showVehicles. Views are looked up through a per-view cache
 * that is cleared in onDestroyView. User actions such as switching tabs, searching and going back
 * are posted as events on AppEventBus.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.norrono.driver.base.view.CheckableLinearLayout
import com.norrono.driver.base.view.textinput.MdSearchView
import com.norrono.driver.kit.model.MdVehicle
import java.util.Locale
import unnamed.BaseToolbarFragment.NavigationIcon as BackType

class VehicleSelectionFragment : BaseFragment(), ScreenInfo, VehicleSelectionView {

  companion object {

    fun newInstance(
      tspId: Int,
      reservationId: String?,
      backType: BackType,
      correlationId: Int,
      needDutyAssignment: Boolean,
      acrissIds: ArrayList<Int>,
      showAllAvailableAsSelectable: Boolean
    ) = VehicleSelectionFragment().apply {
      // These keys must match the ones read in onViewCreated and setupPager. The back type is
      // stored as its ordinal, so reordering the BackType constants changes which type is
      // restored.
      arguments = Bundle().apply {
        putInt("tsp_id_extra", tspId)
        putString("reservation_id_extra", reservationId)
        putInt("back_type_extra", backType.ordinal)
        putInt("correlation_id", correlationId)
        putBoolean("assign_for_duty_extra", needDutyAssignment)
        putSerializable("acriss_ids_extra", acrissIds)
        putBoolean("show_all_vehicle_as_available", showAllAvailableAsSelectable)
      }
    }
  }

  private lateinit var presenter: AcrissFilterPresenter
  private lateinit var vehicleSelectionPagerAdapter: VehicleSelectionPagerAdapter

  private var selectedPage = -1
  private var pendingPage = -1

  /**
   * Maps a view id to its looked-up view. It is cleared in onDestroyView so that a recreated
   * layout is never served views from the old one.
   */
  private val viewCache = LinkedHashMap<Int, View>()

  // Looks up a view of the inflated layout once and keeps it until the view is destroyed
  @Suppress("UNCHECKED_CAST")
  private fun <T : View> findCachedView(id: Int): T? {
    // The cast is unchecked, so asking for the wrong type for an id fails later at the caller with
    // a ClassCastException.
    viewCache[id]?.let { return it as T }
    // Before the view exists, or once it is gone, this returns null and caches nothing.
    val found = view?.findViewById<View>(id) ?: return null
    viewCache[id] = found
    return found as T
  }

  /**
   * Throws a NullPointerException when the id is not found or there is no view; findCachedView is
   * used instead where a missing view is acceptable.
   */
  private fun <T : View> view(id: Int): T = findCachedView<T>(id)!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(LayoutIds.vehicleSelectionFragment, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // True is the default only when there are no arguments at all; a bundle that lacks the key
    // yields false.
    val needDutyAssignment = arguments?.getBoolean("assign_for_duty_extra") ?: true
    // The stored int indexes values(), so a value outside the range of constants throws. With no
    // arguments, CANCEL_ALTERNATE's ordinal is used.
    val backType = BackType.values()[arguments?.getInt("back_type_extra", BackType.CANCEL_ALTERNATE.ordinal)
                                     ?: BackType.CANCEL_ALTERNATE.ordinal]

    TransitionManager.beginDelayedTransition(view<ConstraintLayout>(ViewIds.rootLayout))

    view<ImageButton>(ViewIds.backButton).apply {
      // Only BACK_ALTERNATE shows the back icon; every other type gets the cancel icon.
      setImageResource(when (backType) {
        BackType.BACK_ALTERNATE -> Drawables.backIcon
        else -> Drawables.cancelIcon
      })

      setOnClickListener(::onBackButtonClick)
    }

    view<TextView>(ViewIds.titleText).text = if (needDutyAssignment) {
      getString(DriverStringIds.assignForDutyTitle)
    } else {
      getString(DriverStringIds.vehicleSelectionTitle)
    }

    view<ImageButton>(ViewIds.searchButton).apply {
      setOnClickListener(::onSearchIconClick)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Disable auto-fill
      findCachedView<EditText>(ViewIds.searchView)?.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)
    }

    view<MdSearchView>(ViewIds.searchView).apply {
      // Upper-cased in the default locale.
      hint = hint.toString().uppercase(Locale.getDefault())
      setClearIconColor(Colors.searchClearIcon)
      setOnFocusChangeListener(::onSearchFocusChanged)
      // Every text change filters the adapter. Blank text also posts a close event, and then the
      // adapter is filtered with that blank text.
      addListener {
        if (it.isBlank()) AppEventBus.post(VehicleSearchCloseEvent())
        vehicleSelectionPagerAdapter.filter(it)
      }
      attachTextWatcher()
    }

    // The result listener set up here reads presenter only when it fires, so no result may arrive
    // before presenter is assigned below.
    setupPager()

    bindTabClicks()
    val tspId = arguments?.getInt("tsp_id_extra")
    val reservationId = arguments?.getString("reservation_id_extra")
    // The list must be present; if the argument is missing, null fails this non-null cast.
    val acrissIds = arguments?.getSerializable("acriss_ids_extra") as ArrayList<Int>
    // The default of 0 applies only when arguments is null; a bundle without the key already gives
    // 0.
    val correlationId = arguments?.getInt("correlation_id") ?: 0

    presenter = AcrissFilterPresenter(this,
                                      tspId,
                                      reservationId,
                                      needDutyAssignment,
                                      acrissIds,
                                      correlationId)

    presenter.onCancel()
  }

  override fun showVehicles(vehicles: List<MdVehicle>) {
    vehicleSelectionPagerAdapter.setLoading(false)
    vehicleSelectionPagerAdapter.setVehicles(vehicles)
  }

  private fun setupPager() {
    // The pager starts with no vehicles; showVehicles fills it once the presenter delivers them.
    val vehicles: List<MdVehicle> = emptyList()
    val showAllVehicleAsAvaialbe = arguments?.getBoolean("show_all_vehicle_as_available") ?: false

    vehicleSelectionPagerAdapter = VehicleSelectionPagerAdapter(childFragmentManager,
                                                                vehicles,
                                                                showAllVehicleAsAvaialbe).apply {
      setOnResultListener { vehicle, code ->
        presenter.handleResult(vehicle, code)
      }
    }

    view<ViewPager>(ViewIds.pager).apply {
      adapter = vehicleSelectionPagerAdapter
      addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
          // Position 0 checks the first tab, and any other position is treated as the second tab.
          if (position == 0) {
            AppEventBus.post(VehicleAvailableTabEvent())
            view<CheckableLinearLayout>(ViewIds.firstTab).isChecked = true
            view<CheckableLinearLayout>(ViewIds.secondTab).isChecked = false
          } else {
            AppEventBus.post(VehicleBlockedTabEvent())
            view<CheckableLinearLayout>(ViewIds.firstTab).isChecked = false
            view<CheckableLinearLayout>(ViewIds.secondTab).isChecked = true
          }
        }
      })
    }
  }

  private fun bindTabClicks() {
    view<CheckableLinearLayout>(ViewIds.firstTab).apply {
      isChecked = true
      setOnClickListener(::onFirstTabClick)
    }

    view<CheckableLinearLayout>(ViewIds.secondTab).apply {
      isChecked = false
      setOnClickListener(::onSecondTabClick)
    }
  }

  private fun onBackButtonClick(unused: View) {
    AppEventBus.post(ScreenClosedEvent(VehicleSelectionFragment::class.java))
    onBackPressed()
  }

  private fun onSearchFocusChanged(unused: View,
                                   hasFocus: Boolean) {
    if (!hasFocus) {
      AppEventBus.post(ResetEvent())
    }
  }

  private fun onSearchIconClick(unused: View) {
    view<MdSearchView>(ViewIds.searchView).apply {
      visibility = View.VISIBLE
      requestFocus()
      view<ImageButton>(ViewIds.searchButton).visibility = View.GONE
      view<TextView>(ViewIds.titleText).visibility = View.GONE

      AppEventBus.post(FocusSearchEvent(this))
    }

    AppEventBus.post(VehicleSearchClickEvent())
  }

  private fun onFirstTabClick(unused: View) {
    val pager = view<ViewPager>(ViewIds.pager)

    // Setting currentItem to the page already shown does not call onPageSelected, so the tab's
    // checked state is set here directly.
    if (pager.currentItem == 0) {
      view<CheckableLinearLayout>(ViewIds.firstTab).isChecked = true
    }
    pager.currentItem = 0
  }

  private fun onSecondTabClick(unused: View) {
    val pager = view<ViewPager>(ViewIds.pager)

    // The same reasoning as for the first tab applies to page 1.
    if (pager.currentItem == 1) {
      view<CheckableLinearLayout>(ViewIds.secondTab).isChecked = true
    }
    pager.currentItem = 1
  }

  override fun getScreenName(): String = "Vehicle Selection Screen"

  override fun onShow() {
    // The progress display and the adapter's loading flag are switched together, and onHide undoes
    // both.
    showProgress()
    vehicleSelectionPagerAdapter.setLoading(true)
  }

  override fun onHide() {
    vehicleSelectionPagerAdapter.setLoading(false)
    hideProgress()
  }

  override fun onBackPressed(): Boolean {
    // The search view may already be gone, hence the null-tolerant lookup. The watcher is detached
    // before the screen is left.
    findCachedView<MdSearchView>(ViewIds.searchView)?.detachTextWatcher()

    AppEventBus.post(OpenActivityEvent(VehicleSelectionFragment::class.java))
    // Returning true reports that the back press was handled here.
    return true
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewCache.clear()
  }

  override fun onDestroy() {
    super.onDestroy()
    // presenter is assigned only in onViewCreated; the check avoids an
    // UninitializedPropertyAccessException when the fragment is destroyed without ever creating
    // its view.
    if (::presenter.isInitialized) presenter.onConfirm()
  }
}
