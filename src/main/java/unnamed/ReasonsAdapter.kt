/*
 * Binds reasons to radio-button rows that behave as one radio group, tracking the single checked
 * row by its position. A tap moves the selection, redraws the old and new rows and reports the
 * reason. Only the selected row, and only when its reason takes a comment, shows a comment field.
 * That field's text watcher is swapped on each bind, so only the row now on screen reports its
 * text.
 */
package unnamed

import android.text.Editable
import android.text.InputType as TextInputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.InputType
import com.norrono.driver.kit.model.Reason

/**
 * The reasons of a return or a rejection (rows of layout item_reason): one is picked, the first
 * from the start. [onReasonSelected] gets the picked reason's id, its text and whether it takes a
 * comment; a reason that takes one shows the comment field (its hint, number or free text), whose
 * text goes to [onCommentChanged].
 */
class ReasonsAdapter @JvmOverloads constructor(
    private var selectedPosition: Int = 0,
    private var reasons: List<Reason> = emptyList(),
    private val onReasonSelected: (Int, String, Boolean) -> Unit,
    private val onCommentChanged: (String) -> Unit,
) : RecyclerView.Adapter<ReasonsAdapter.ReasonViewHolder>() {

    class ReasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reasonView: RadioButton = view.findViewById(R.id.reasonText)
        val commentView: EditText = view.findViewById(R.id.reasonComment)
        /**
         * The watcher this holder currently has on its comment field, kept so the next bind can
         * remove it before the recycled view shows another reason.
         */
        var watcher: TextWatcher? = null
    }

    /**
     * A new list resets the selection to the first row, so it never keeps an index past the list's
     * end; on an empty list, position 0 matches no row.
     */
    fun setReasons(reasons: List<Reason>) {
        this.reasons = reasons
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder =
        ReasonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reason, parent, false))

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = reasons[position]
        val selected = position == selectedPosition
        holder.reasonView.text = reason.reasonText
        holder.reasonView.isChecked = selected
        holder.reasonView.setOnClickListener {
            val previous = selectedPosition
            // Uses bindingAdapterPosition rather than the captured position, which is stale once
            // rows move; e.g. tapping row 2 while row 0 is selected redraws rows 0 and 2.
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onReasonSelected(reason.reasonId, reason.reasonText, reason.isCommentApplicable)
            // The comment field of a newly picked reason starts empty.
            if (previous != selectedPosition && reason.isCommentApplicable) onCommentChanged("")
        }
        // Removes the old watcher first; otherwise a recycled row would keep reporting text for a
        // reason it no longer shows, and clearing its text below would call onCommentChanged.
        holder.watcher?.let { holder.commentView.removeTextChangedListener(it) }
        holder.commentView.isVisible = selected && reason.isCommentApplicable
        if (holder.commentView.isVisible) {
            holder.commentView.hint = reason.hint
            holder.commentView.inputType = if (reason.inputType == InputType.NUMBER) {
                TextInputType.TYPE_CLASS_NUMBER
            } else {
                TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
            holder.watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    onCommentChanged(s?.toString() ?: "")
                }
            }.also { holder.commentView.addTextChangedListener(it) }
        } else {
            // A hidden field is emptied while no watcher is attached, so a reason picked again
            // starts with no leftover comment and nothing is reported.
            holder.commentView.text = null
        }
    }

    override fun getItemCount(): Int = reasons.size
}
