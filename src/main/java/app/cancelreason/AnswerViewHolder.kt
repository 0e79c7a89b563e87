/*
 * Holds an answer row's radio button, text field and counter. A tap on the radio button or the
 * whole row stores the row's position as the shared selectedIndex and refreshes every row of the
 * adapter. ANSWER_TYPE is the type value that switches AnswerAdapter into answer mode.
 */
package app.cancelreason

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import app.signal.SignalProviderBase
import com.quadalio.aihomework.R

class AnswerViewHolder(adapter: AnswerAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val radioButton: RadioButton
    val editText: AppCompatEditText
    val counterText: TextView

    init {
        this.radioButton = itemView.findViewById<RadioButton>(R.id.radio_button)
        this.editText = itemView.findViewById<AppCompatEditText>(R.id.et_content)
        this.counterText = itemView.findViewById<TextView>(R.id.tv_counter)
        radioButton.setOnClickListener {
            // An unbound holder yields -1, which matches no row, so none is checked.
            SignalProviderBase.selectedIndex = bindingAdapterPosition
            adapter.notifyDataSetChanged()
        }
        itemView.setOnClickListener {
            SignalProviderBase.selectedIndex = bindingAdapterPosition
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val ANSWER_TYPE: Int = 0
    }
}
