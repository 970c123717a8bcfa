/*
 * Each property looks up its view by id on every read, so the dialog's view must exist.
 * requireView throws while the dialog has no view, before it is created or after it is destroyed.
 */
package unnamed

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.norrono.driver.R

// The views of RideConfirmDialog's layout (dialog_start_ride_confirmation), by their ids.

val RideConfirmDialog.et_value: EditText
    get() = requireView().findViewById(R.id.et_value)

/**
 * A second read repeats findViewById, so code that touches a view many times can keep the result
 * in a local.
 */
val RideConfirmDialog.til_value: TextInputLayout
    get() = requireView().findViewById(R.id.til_value)

val RideConfirmDialog.iv_close: ImageView
    get() = requireView().findViewById(R.id.iv_close)

val RideConfirmDialog.ok_button: Button
    get() = requireView().findViewById(R.id.ok_button)

val RideConfirmDialog.cancel_button: Button
    get() = requireView().findViewById(R.id.cancel_button)

val RideConfirmDialog.tv_start_time: TextView
    get() = requireView().findViewById(R.id.tv_start_time)

val RideConfirmDialog.tv_end_time: TextView
    get() = requireView().findViewById(R.id.tv_end_time)

val RideConfirmDialog.tv_duration: TextView
    get() = requireView().findViewById(R.id.tv_duration)
