/*
 * Inflates the customer card into itself and fills it from one ride per bind. Until bindRide runs
 * the publisher is null and taps on either button do nothing; each later bind replaces it, so taps
 * speak for the last bound ride. The requisite rows are rebuilt on every bind, and the optional
 * parts show only when they have content.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdRide

/**
 * The customer card of the ride-details screen (layout customer_info_view): the travelling
 * customer, the call button (dials the contact person), the name board (NameBoardFragment), the
 * requisites (seats, baggage, extra passengers) and the customer's comment.
 */
class CustomerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nameView: TextView
    private val callButton: Button
    private val nameBoardButton: Button
    private val requisitesList: LinearLayout
    private val commentView: TextView
    private var publisher: RideEventPublisher? = null

    init {
        orientation = VERTICAL
        // Attaching to this view (true) puts the layout's children inside this LinearLayout, so
        // the findViewById calls below can find them; it must come first.
        LayoutInflater.from(context).inflate(R.layout.customer_info_view, this, true)
        nameView = findViewById(R.id.customerName)
        callButton = findViewById(R.id.customerCallButton)
        requisitesList = findViewById(R.id.customerRequisites)
        commentView = findViewById(R.id.customerComment)
        callButton.setOnClickListener { publisher?.sendContactEvent() }
        nameBoardButton = findViewById(R.id.customerNameBoardButton)
        nameBoardButton.setOnClickListener { publisher?.sendRequisitesEvent() }
    }

    fun bindRide(ride: MdRide, requisites: List<LabelItem>) {
        publisher = RideEventPublisher(ride)
        nameView.text = ride.travellingCustomer?.name ?: context.getString(R.string.ride_details_customer_unknown)
        // The button's visibility follows whether the ride has a non-blank contact number; text of
        // only spaces counts as none.
        callButton.showOrHide(!ride.contactPersonNumber.isNullOrBlank())
        nameBoardButton.showOrHide(!ride.requisites?.nameBoard.isNullOrBlank())
        // Drops the previous ride's rows; without it a second bind would append to the first
        // ride's rows.
        requisitesList.removeAllViews()
        requisites.forEach { item ->
            val row = LayoutInflater.from(context).inflate(R.layout.label_item, requisitesList, false)
            row.findViewById<ImageView>(R.id.labelIcon).setImageResource(item.iconRes)
            row.findViewById<TextView>(R.id.labelText).text = item.text
            requisitesList.addView(row)
        }
        requisitesList.showOrHide(requisites.isNotEmpty())
        commentView.text = ride.comment
        commentView.showOrHide(!ride.comment.isNullOrBlank())
    }

    /** Draws the eye to the card: its background flashes once. */
    fun highlight() {
        val highlight = ContextCompat.getColor(context, R.color.ride_details_highlight)
        // Fades from the highlight colour to transparent over 1200 ms, so the card ends with a
        // transparent background whatever it had before.
        ValueAnimator.ofObject(ArgbEvaluator(), highlight, Color.TRANSPARENT).apply {
            duration = HIGHLIGHT_MILLIS
            addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
            start()
        }
    }

    private companion object {
        const val HIGHLIGHT_MILLIS = 1200L
    }
}
