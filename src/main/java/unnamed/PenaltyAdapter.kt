package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.Penalty
import kotlin.math.roundToInt

/**
 * The penalty policy of a return (rows of layout item_penalty): each rule with its share of the
 * ride price and the fee it comes to, then the handling fee added to every paid return.
 */
class PenaltyAdapter : RecyclerView.Adapter<PenaltyAdapter.PenaltyViewHolder>() {

    private var penalties: List<Penalty> = emptyList()
    private var handlingFees = 0f
    private var currency = ""

    class PenaltyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ruleView: TextView = view.findViewById(R.id.penaltyRule)
        val feeView: TextView = view.findViewById(R.id.penaltyFee)
    }

    fun setData(penalties: List<Penalty>, handlingFees: Float, currency: String) {
        this.penalties = penalties
        this.handlingFees = handlingFees
        this.currency = currency
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PenaltyViewHolder =
        PenaltyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_penalty, parent, false))

    override fun onBindViewHolder(holder: PenaltyViewHolder, position: Int) {
        val context = holder.itemView.context
        if (position < penalties.size) {
            val penalty = penalties[position]
            holder.ruleView.text = penalty.rule
            holder.feeView.text = context.getString(R.string.penalty_policy_rule_fee, penalty.finePercentage.roundToInt(),
                MoneyFormatKt.formatCurrency(penalty.penaltyFees, currency, 2))
        } else {
            holder.ruleView.text = context.getString(R.string.penalty_policy_handling_fee)
            holder.feeView.text = MoneyFormatKt.formatCurrency(handlingFees, currency, 2)
        }
    }

    /** The rules, and the handling fee after them. */
    override fun getItemCount(): Int = penalties.size + 1
}
