/*
 * Shows vehicles in a RecyclerView with a single-choice radio selection and a text search.
 * Android's Filter runs performFiltering on a worker thread, which reads a locked snapshot of
 * allVehicles. It then runs publishResults on the main thread, which replaces filteredVehicles,
 * the list every binding and click reads by position. setVehicles fills both lists directly, so
 * the whole list shows until the next filter call. selectedVehicleId persists across updates and
 * drives which radio button is checked on each bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.kit.model.MdVehicle

/**
 * allVehicles holds the full list and filteredVehicles holds what is shown. The listener is told
 * whether a filter pass left nothing. Tapping a row selects its vehicle (its radio button) and
 * tells the selection listener the vehicle id and its type (acriss) id.
 */
internal class VehicleListAdapter(
    private var selectedVehicleId: Int,
    private val filterResultListener: (isFilterResultEmpty: Boolean) -> Unit
) : RecyclerView.Adapter<VehicleItemViewHolder>(), Filterable {
    private var onSelectionListener: ((vehicleId: Int, vehicleTypeId: Int) -> Unit)? = null
    private val allVehicles = ArrayList<MdVehicle>()
    private val filteredVehicles = ArrayList<MdVehicle>()
    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            val normalizedSearch = constraint.trim().takeIf { it.isNotEmpty() }
            // The copy is taken under the same lock that setVehicles uses, so the background pass
            // never iterates a list being cleared.
            val snapshot = synchronized(allVehicles) { ArrayList(allVehicles) }

            // A constraint that is empty or only whitespace returns the whole snapshot rather than
            // no matches.
            normalizedSearch?.let { search ->
                val matches = ArrayList<MdVehicle>()
                snapshot.forEach { vehicle ->
                    val openAcriss = vehicle.vehicleAcrissType
                    vehicle.let {
                        // All checks are case-insensitive substring matches. A null category never
                        // matches, and the first field that matches stops the checks.
                        openAcriss.className.contains(search, true) ||
                            openAcriss.title.contains(search, true) ||
                            openAcriss.category?.contains(search, true) == true ||
                            it.licensePlate.contains(search, true) ||
                            it.manufacturer.contains(search, true) ||
                            it.vehicleModel.contains(search, true) ||
                            it.color.contains(search, true)
                    }.takeIf { it }?.let {
                        matches.add(vehicle)
                    }
                }

                results.values = matches
            } ?: run {
                results.values = snapshot
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            filteredVehicles.clear()
            // Runs on the main thread, so filteredVehicles is only replaced there.
            filteredVehicles.addAll(results.values as List<MdVehicle>)
            notifyDataSetChanged()
            // Called on every published pass, so the listener sees both empty and non-empty
            // results.
            filterResultListener(filteredVehicles.isEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleItemViewHolder =
            VehicleItemViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.vehicle_item, parent, false)).apply {
                // The row and its radio button share one handler, so a tap on either selects the
                // vehicle.
                val select = View.OnClickListener {
                    // Read before the redraw, which leaves the holder without a position.
                    val position = adapterPosition
                    // getOrNull ignores taps whose position is no longer valid, such as -1 during
                    // a layout change.
                    filteredVehicles.getOrNull(position)?.let { vehicle ->
                        selectedVehicleId = vehicle.vehicleId
                        // A full redraw is needed because the row that was checked before must be
                        // unchecked too.
                        notifyDataSetChanged()
                        onSelectionListener?.invoke(vehicle.vehicleId, vehicle.vehicleAcrissType.acrissId)
                    }
                }
                vehicleItemLayout.setOnClickListener(select)
                radioButton.setOnClickListener(select)
                callTextView.setOnClickListener {
                    // A call event is posted only when the vehicle has a trip status with a driver
                    // mobile number. VehicleTapEvent is posted on every tap.
                    filteredVehicles.getOrNull(adapterPosition)?.vehicleTripStatus?.driverMobile?.let { driversMobile ->
                        AppEventBus.post(CallDriverEvent(driversMobile))
                    }
                    AppEventBus.post(VehicleTapEvent())
                }
            }

    override fun onBindViewHolder(holder: VehicleItemViewHolder, position: Int) {
        val openVehicle = filteredVehicles[position]
        // Example: "Ford", "Focus" and "Blue" give "Ford Focus (Blue)"; a blank color gives "Ford
        // Focus".
        val carName = if (openVehicle.color.isBlank()) {
            "${openVehicle.manufacturer} ${openVehicle.vehicleModel}"
        } else {
            "${openVehicle.manufacturer} ${openVehicle.vehicleModel} (${openVehicle.color})"
        }

        holder.apply {
            radioButton.isChecked = openVehicle.vehicleId == selectedVehicleId
            licensePlateTextView.text = openVehicle.licensePlate
            carModelTextView.text = carName
            carClassTextView.text = openVehicle.vehicleAcrissType.title

            // Every branch sets all three views, because holders are reused and would otherwise
            // keep another vehicle's visibility. No trip status hides all three. In a trip, the
            // status shows and the call view hides; otherwise the call view shows instead.
            openVehicle.vehicleTripStatus?.let { openTripStatus ->
                assignedToTextView.apply {
                    isVisible = true
                    text = context.getString(DriverStringIds.assigned_to, openTripStatus.driverName)
                }

                if (openTripStatus.isInTrip) {
                    callTextView.isVisible = false
                    vehicleTripStatusTextView.isVisible = true
                } else {
                    callTextView.isVisible = true
                    vehicleTripStatusTextView.isVisible = false
                }
            } ?: run {
                assignedToTextView.isVisible = false
                callTextView.isVisible = false
                vehicleTripStatusTextView.isVisible = false
            }
        }
    }

    override fun getItemCount(): Int = filteredVehicles.size

    /**
     * Always returns the same Filter instance, so repeated filter calls go through one object.
     */
    override fun getFilter(): Filter = filter

    fun setOnSelectionListener(listener: (vehicleId: Int, vehicleTypeId: Int) -> Unit) {
        onSelectionListener = listener
    }

    /**
     * The selected id is not cleared, so a vehicle that is still in the new list stays checked.
     */
    fun setVehicles(vehicles: List<MdVehicle>) {
        filteredVehicles.run {
            clear()
            addAll(vehicles)
        }
        synchronized(allVehicles) {
            allVehicles.run {
                clear()
                addAll(vehicles)
            }
        }
        notifyDataSetChanged()
    }
}
