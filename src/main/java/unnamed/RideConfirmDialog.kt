/*
 * Bottom-sheet dialog that shows a ride's start time, end time and duration and takes a
 * whole-number amount, leaving the decisions to RideConfirmPresenter. newInstance puts the ride
 * and arrival time into the arguments. onViewCreated reads them back and hands them to the
 * presenter. The presenter then fills the view through the show methods, updateAmount and
 * showInputError. Confirm and cancel go to the presenter, while the close icon dismisses the
 * dialog directly.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import com.norrono.driver.kit.model.MdRide
import java.util.Date

class RideConfirmDialog : BaseBottomSheetFragment(),
    RideConfirmView {

    // region presenters
    private val presenter = RideConfirmPresenter(this)
    // endregion

    override fun getLayoutId(): Int = LayoutIds.dialog_start_ride_confirmation

    override fun getDialogName(): String = "Start Ride Confirmation Dialog"

    override fun updateAmount(amount: Long) {
        et_value?.run {
            setText("")
            append(amount.toString())
        }
    }

    companion object {
        /**
         * Use this factory to create the dialog, because onViewCreated reads both argument keys
         * with !! and throws if they are missing.
         */
        fun newInstance(ride: MdRide, arrivalTime: Date): RideConfirmDialog {
            return RideConfirmDialog().apply {
                val extra = Bundle()
                extra.putParcelable("ride_extra", ride)
                extra.putSerializable("arrival_time_extra", arrivalTime)
                arguments = extra
            }
        }
    }

    // region viewHandlers
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ride = arguments?.getParcelable<MdRide>("ride_extra")!!
        val arrivalTime = arguments!!.getSerializable("arrival_time_extra") as Date
        presenter.setRideAndArrivalTime(ride, arrivalTime)

        et_value?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }

            // Any edit clears the error set by showInputError, so an old message does not stay
            // while the user corrects the value.
            onTextChanged {
                til_value?.error = null
            }
        }

        iv_close.setOnClickListener { onCloseClicked(it) }
        ok_button.setOnClickListener { onConfirmClicked(it) }
        cancel_button.setOnClickListener { onCancelClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        presenter.onConfirm()
    }

    private fun onCancelClicked(view: View) {
        presenter.onCancel()
    }

    override fun showStartTime(time: String) {
        tv_start_time.text = time
    }

    override fun showEndTime(time: String) {
        tv_end_time.text = time
    }

    override fun showDuration(time: String) {
        tv_duration.text = time
    }

    override fun showInputError(error: String) {
        til_value?.error = error
    }

    /**
     * Returns null for an empty field, a non-number, or a value outside Int range such as
     * "3000000000". So a Long above Int.MAX_VALUE set by updateAmount reads back as null.
     */
    override fun getAmount(): Int? {
        return et_value
            ?.text
            ?.toString()
            ?.toIntOrNull()
    }
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
