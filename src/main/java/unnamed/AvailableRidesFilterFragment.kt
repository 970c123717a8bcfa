/*
 * Shows the available-rides filter panel and acts as the view for RideFilterPresenter. Clicks,
 * check changes and picker results go to the presenter, which writes back through the PickerView
 * overrides that set texts, check states and group visibility. The filters map and the optional
 * vehicle class list come from the arguments written by create, and onViewCreated uses them to
 * seed the adapter and then the presenter. Closing the panel or destroying its view asks the
 * presenter to show the filter panel again.
 */
package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.base.view.CheckableLinearLayout
import com.norrono.driver.kit.model.MdTspVehicleClassList
import java.io.Serializable
import java.util.HashMap
import java.util.HashSet

class AvailableRidesFilterFragment : ViewCacheFragment(), LayerTwoItem, PickerView {
    companion object {
        /**
         * Puts both inputs into the arguments bundle so they survive recreation of the fragment; a
         * null vehicle class list later hides the class list.
         */
        fun create(filtersMap: HashMap<String, Serializable>, vehicleClassList: MdTspVehicleClassList?) =
            AvailableRidesFilterFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("filters_extra", filtersMap)
                    putParcelable("tsp_vehicle_class_list_extra", vehicleClassList)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ride_filter, container, false)

    private lateinit var presenter: RideFilterPresenter
    /**
     * Null when no vehicle class list was given, so setSelectedItems then does nothing.
     */
    private var adapter: VehicleClassAdapter? = null

    /**
     * The check box listener is also reached from hidePanel (showStep), so the presenter is assigned
     * before restoreState and hidePanel run, after the adapter is bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read as nullable: a missing list reaches both bindVehicleClasses and the presenter as
        // null.
        val vehicleClassList = arguments?.getParcelable<MdTspVehicleClassList?>(
            "tsp_vehicle_class_list_extra"
        )

        view.findViewById<ImageButton>(R.id.buttonClose).setOnClickListener { onCloseClicked(it) }
        setupResetClick()
        setupFilterClicks()
        setupFromTimePicker()
        setupFromTimeClick()
        setupToTimePicker()
        setupToTimeClick()
        // The adapter's listener reads presenter only when a class is toggled, so binding here,
        // before presenter is assigned, does not touch it.
        bindVehicleClasses(vehicleClassList)
        setupScrollListener()
        setupClearButton()
        setupCheckBox()

        presenter = RideFilterPresenter(this, vehicleClassList)
        presenter.apply {
            // The saved filters are cast unchecked, and a missing entry is handed to restoreState
            // as null.
            restoreState(arguments?.getSerializable("filters_extra") as HashMap<String, Serializable>?)
            hidePanel()
        }
    }

    private fun setupResetClick() {
        view!!.findViewById<Button>(R.id.buttonReset).setOnClickListener { onResetClicked(it) }
    }

    private fun setupClearButton() {
        view!!.findViewById<Button>(R.id.buttonClear).setOnClickListener { onClearClicked(it) }
    }

    private fun setupFilterClicks() {
        view!!.findViewById<CheckableLinearLayout>(R.id.linearLayoutShowAll)
            .setOnClickListener { onSelectAllClick(it) }
        view!!.findViewById<CheckableLinearLayout>(R.id.linearLayoutOtherGroup)
            .setOnClickListener { onSelectOtherClick(it) }
    }

    private fun setupCheckBox() {
        view!!.findViewById<CheckBox>(R.id.checkBoxMessageConfirmation)
            .setOnCheckedChangeListener { view, isChecked -> onCheckChanged(view, isChecked) }
    }

    /**
     * The listener is kept in scrollListener so onDestroyView can clear it and detach it from the
     * scroll view.
     */
    private fun setupScrollListener() {
        scrollListener = NestedScrollView.OnScrollChangeListener(
            fun(scrollView: NestedScrollView, i: Int, i2: Int, i3: Int, i4: Int) {
                onScrollChanged(scrollView, i, i2, i3, i4)
            })
        view!!.findViewById<NestedScrollView>(R.id.scrollViewContainer)
            .setOnScrollChangeListener(scrollListener)
    }

    private fun setupFromTimePicker() {
        view!!.findViewById<TextView>(R.id.textViewSelectedFromDate).setOnClickListener {
            onFromDateClick(it)
        }
    }

    private fun setupFromTimeClick() {
        view!!.findViewById<TextView>(R.id.textViewSelectedFromTime).setOnClickListener {
            onFromTimeClick(
                it
            )
        }
    }

    private fun setupToTimePicker() {
        view!!.findViewById<TextView>(R.id.textViewSelectedToDate)
            .setOnClickListener { onToDateClick(it) }
    }

    private fun setupToTimeClick() {
        view!!.findViewById<TextView>(R.id.textViewSelectedToTime)
            .setOnClickListener { onToTimeClick(it) }
    }

    /**
     * Picks a hint from the scroll position, testing the car-classes label before the rides label.
     * With scrollY 500, car-classes top 600 and rides top 200, the first test fails and the second
     * passes, so scroll_down_for_more is shown. At scrollY 0 the hint is empty.
     */
    private fun onScrollChanged(scrollView: NestedScrollView, i: Int, i2: Int, i3: Int, i4: Int) {
        view!!.findViewById<TextView>(R.id.textViewHiddenCarClasses).text =
            if (view!!.findViewById<TextView>(R.id.textViewCarClasses).top < view!!.findViewById<NestedScrollView>(
                    R.id.scrollViewContainer
                ).scrollY
            )
                getString(R.string.select_car_classes_below)
            else if (view!!.findViewById<TextView>(R.id.textViewRides).top < view!!.findViewById<NestedScrollView>(
                    R.id.scrollViewContainer
                ).scrollY
            )
                getString(R.string.scroll_down_for_more)
            else ""
    }

    override fun setLoading(isLoading: Boolean) {
        view!!.findViewById<CheckableLinearLayout>(R.id.linearLayoutShowAll).isChecked = isLoading
    }

    /**
     * Only step 1 checks the confirmation box; any other value unchecks it.
     */
    override fun showStep(step: Int) {
        view!!.findViewById<CheckBox>(R.id.checkBoxMessageConfirmation).isChecked = step == 1
    }

    /**
     * Writes the text into the selected to-time field; showHint, showTitle and showToast fill the
     * from-time, from-date and to-date fields the same way.
     */
    override fun showError(toTime: String) {
        view!!.findViewById<TextView>(R.id.textViewSelectedToTime).text = toTime
    }

    override fun showHint(fromTime: String) {
        view!!.findViewById<TextView>(R.id.textViewSelectedFromTime).text = fromTime
    }

    override fun showTitle(fromDate: String) {
        view!!.findViewById<TextView>(R.id.textViewSelectedFromDate).text = fromDate
    }

    override fun showToast(toDate: String) {
        view!!.findViewById<TextView>(R.id.textViewSelectedToDate).text = toDate
    }

    /**
     * A true flag makes the implicit-filters group invisible while keeping its space, and false
     * shows it; the other-group row's checked state follows the flag either way.
     */
    override fun setEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            view!!.findViewById<Group>(R.id.groupImplicitFilters).visibility = View.INVISIBLE
        } else {
            view!!.findViewById<Group>(R.id.groupImplicitFilters).visibility = View.VISIBLE
        }
        view!!.findViewById<Group>(R.id.groupImplicitFilters).requestLayout()
        view!!.findViewById<CheckableLinearLayout>(R.id.linearLayoutOtherGroup).isChecked = isEnabled
    }

    override fun setSelectedItems(selectedVehicleTypeIds: HashSet<Int>) {
        adapter?.setSelectedVehicleTypeIds(selectedVehicleTypeIds)
    }

    /**
     * Asks the presenter to show the filter panel, then posts OpenActivityEvent for this class;
     * the close button posts ScreenClosedEvent before calling this.
     */
    override fun dismiss() {
        presenter.showFilterPanel()
        AppEventBus.post(OpenActivityEvent(AvailableRidesFilterFragment::class.java))
    }

    /**
     * Opens a time dialog at the given hour and minute, using the 24-hour clock when the
     * activity's system setting calls for it, and passes the picked values to listener.
     */
    override fun showTimePicker(hourOfDay: Int, minute: Int, listener: TriFunction<in TimePicker, in Int, in Int, Unit>) {
        TimePickerDialog(
            context, fun(view, hours, minutes) {
                onTimePicked(listener, view, hours, minutes)
            },
            hourOfDay, minute,
            DateFormat.is24HourFormat(activity)
        ).show()
    }

    /**
     * month follows the DatePicker rule of 0 for January; minDate, in epoch milliseconds, is set
     * on the picker before showing, so earlier days cannot be chosen.
     */
    override fun showDatePicker(year: Int, month: Int, dayOfMonth: Int, minDate: Long, listener: (DatePicker, Int, Int, Int) -> Unit) {
        DatePickerDialog(
            context, fun(view, year, month, dayOfMonth) {
                onDatePicked(listener, view, year, month, dayOfMonth)
            },
            year, month, dayOfMonth
        ).apply {
            datePicker.minDate = minDate
        }.show()
    }

    /**
     * Detaches the stored scroll listener so the scroll view no longer calls into this fragment,
     * then asks the presenter to show the filter panel.
     */
    override fun onDestroyView() {
        scrollListener = null
        view!!.findViewById<NestedScrollView>(R.id.scrollViewContainer)
            .setOnScrollChangeListener(scrollListener)
        presenter.showFilterPanel()
        super.onDestroyView()
    }

    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null

    private fun onTimePicked(onTimeSet: TriFunction<in TimePicker, in Int, in Int, Unit>, view: TimePicker, hours: Int, minutes: Int) {
        onTimeSet.apply(view, hours, minutes)
    }

    private fun onDatePicked(action: (DatePicker, Int, Int, Int) -> Unit, view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        action.invoke(view, year, month, dayOfMonth)
    }

    /**
     * Every change of the confirmation box reaches setVatInvoice, whether it comes from the user
     * or from showStep.
     */
    private fun onCheckChanged(view: CompoundButton?, isChecked: Boolean) {
        presenter.setVatInvoice(isChecked)
    }

    private fun onResetClicked(it: View) {
        presenter.initialize()
    }

    /**
     * The clear button calls applyFilters on the presenter, while the reset button calls
     * initialize.
     */
    private fun onClearClicked(it: View) {
        presenter.applyFilters()
    }

    private fun onFromDateClick(it: View) {
        presenter.showFromDatePicker()
    }

    private fun onFromTimeClick(it: View) {
        presenter.showFromTimePicker()
    }

    /**
     * The show-all and other-group rows choose sorting by time and by distance respectively.
     */
    private fun onSelectAllClick(it: View) {
        presenter.setSortByTime()
    }

    private fun onSelectOtherClick(it: View) {
        presenter.setSortByDistance()
    }

    private fun onToTimeClick(it: View) {
        presenter.showToTimePicker()
    }

    private fun onToDateClick(it: View) {
        presenter.showToDatePicker()
    }

    private fun onCloseClicked(it: View) {
        AppEventBus.post(ScreenClosedEvent(AvailableRidesFilterFragment::class.java))
        dismiss()
    }

    /**
     * With no class list, the adapter stays null and the list is hidden with GONE. Otherwise each
     * toggle adds or removes that class's vehicle type ids through the presenter.
     */
    private fun bindVehicleClasses(tspVehicleClassList: MdTspVehicleClassList?) {
        if (tspVehicleClassList == null) {
            adapter = null
            view!!.findViewById<RecyclerView>(R.id.recyclerViewVehicleClasses).visibility = View.GONE
            return
        }

        // Both casts are non-null, so this throws unless the filters argument exists and holds a
        // HashSet<Int> under carClasses.
        val selectedVehicles =
            (arguments?.getSerializable("filters_extra") as HashMap<String, Serializable?>)["carClasses"] as HashSet<Int>

        adapter = VehicleClassAdapter(tspVehicleClassList, selectedVehicles).also {
            it.setListener(fun(vehicleTypeIds: List<Int>, selected: Boolean) {
                if (selected) presenter.addCarClasses(vehicleTypeIds)
                else presenter.removeCarClasses(vehicleTypeIds)
            })
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerViewVehicleClasses).apply {
            // Nested scrolling is turned off so the list moves with the surrounding
            // NestedScrollView instead of scrolling by itself.
            androidx.core.view.ViewCompat.setNestedScrollingEnabled(this, false)
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because adapter inside apply would otherwise mean the
            // RecyclerView's own property.
            adapter = this@AvailableRidesFilterFragment.adapter
        }
    }

    override fun getScreenName() = "Available Rides Filter Screen"
}
