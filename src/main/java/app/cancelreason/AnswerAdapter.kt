/*
 * Backs a RecyclerView in one of two modes fixed at construction: type 0 shows a question's
 * AnswerInfo list as radio rows, and any other type shows seven reason strings rebuilt from
 * resources on each count and bind. Selection lives in SignalProviderBase.selectedIndex, which
 * AnswerViewHolder writes on tap before a full refresh, so every bind compares its position with
 * that index. The selected open-answer row shows a 200-character field whose text is kept in
 * AppGlobals.openAnswerText for the submit.
 */
package app.cancelreason

import androidx.core.widget.doAfterTextChanged
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.camera5.ClickListener
import app.common.AppGlobals
import app.core.ServiceLocator
import app.dialogs.TextViewHolder
import app.launch.ActivityTracker
import app.signal.SignalProviderBase
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.AnswerInfo

// Type 0 lists the answers of a question; any other type lists the fixed reason options.
class AnswerAdapter private constructor(
    val type: Int,
    val dataList: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Answer mode: the row count follows the size of the given answer list.
     */
    constructor(dataList: List<AnswerInfo>) : this(AnswerViewHolder.ANSWER_TYPE, dataList)

    /**
     * Reason mode, type 1: rows come from the seven reason_options strings.
     */
    constructor(msgId: String) : this(1, msgId)

    override fun getItemCount(): Int {
        when (type) {
            AnswerViewHolder.ANSWER_TYPE -> return (dataList as List<AnswerInfo>).size
            else -> {
                // Uses the resumed activity when one exists and falls back to the application
                // context otherwise.
                val instance =
                    ActivityTracker.resumedActivity ?: ServiceLocator.getAppContext()
                val list: MutableList<String?> = ArrayList<String?>()
                list.add(instance.getString(R.string.reason_options_1))
                list.add(instance.getString(R.string.reason_options_2))
                list.add(instance.getString(R.string.reason_options_3))
                list.add(instance.getString(R.string.reason_options_4))
                list.add(instance.getString(R.string.reason_options_5))
                list.add(instance.getString(R.string.reason_options_6))
                list.add(instance.getString(R.string.reason_options_7))
                // Always 7 in this branch, one per reason string.
                return list.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            AnswerViewHolder.ANSWER_TYPE -> {
                val viewHolder = holder as AnswerViewHolder
                val bean = (dataList as List<AnswerInfo>).get(position)
                // Checked state is set both ways on every bind because rows are recycled; a reused
                // row would otherwise keep an old check.
                if (position == SignalProviderBase.selectedIndex) {
                    viewHolder.radioButton.setChecked(true)
                } else {
                    viewHolder.radioButton.setChecked(false)
                }
                viewHolder.radioButton.setText(bean.answer)
                // Only the selected row whose answer is open shows the field and counter; every
                // other row hides both and loses touch focus.
                if (SignalProviderBase.selectedIndex == position) {
                    if (bean.isOpenAnswer) {
                        viewHolder.editText.setVisibility(View.VISIBLE)
                        // Saved text takes precedence over the hint, so text typed before a full
                        // refresh comes back when the row is rebound.
                        if (!AppGlobals.openAnswerText.isNullOrEmpty()) {
                            viewHolder.editText.setText(AppGlobals.openAnswerText ?: "")
                        } else {
                            viewHolder.editText.setHint(" " + bean.openAnswerHint)
                        }
                        viewHolder.counterText.setVisibility(View.VISIBLE)
                        // The 200 limit matches the counter's denominator; after typing 37
                        // characters the counter reads 37/200.
                        viewHolder.editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(200)))
                        viewHolder.editText.doAfterTextChanged {
                            // The typed text is kept in AppGlobals for rebinding and for the submit.
                            AppGlobals.openAnswerText = it?.toString()
                            viewHolder.counterText.setText("${it?.length ?: 0}/200")
                        }
                        viewHolder.editText.setFocusableInTouchMode(true)
                    } else {
                        viewHolder.editText.setVisibility(View.GONE)
                        viewHolder.counterText.setVisibility(View.GONE)
                        viewHolder.editText.setFocusableInTouchMode(false)
                    }
                } else {
                    viewHolder.editText.setVisibility(View.GONE)
                    viewHolder.counterText.setVisibility(View.GONE)
                    viewHolder.editText.setFocusableInTouchMode(false)
                }
            }

            else -> {
                // Reason mode binds into the TextViewHolder built in onCreateViewHolder.
                val vh = holder as TextViewHolder
                val instance =
                    ActivityTracker.resumedActivity ?: ServiceLocator.getAppContext()
                val list: MutableList<String?> = ArrayList<String?>()
                list.add(instance.getString(R.string.reason_options_1))
                list.add(instance.getString(R.string.reason_options_2))
                list.add(instance.getString(R.string.reason_options_3))
                list.add(instance.getString(R.string.reason_options_4))
                list.add(instance.getString(R.string.reason_options_5))
                list.add(instance.getString(R.string.reason_options_6))
                list.add(instance.getString(R.string.reason_options_7))
                val str = list.get(position)
                vh.titleView.setText(str)
                // The click listener gets this adapter, the row position and the value 4.
                vh.rootView.setOnClickListener(ClickListener(this, position, 4))
            }
        }
    }

    /**
     * viewType is not consulted; the layout depends only on the adapter's type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            AnswerViewHolder.ANSWER_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aq_item_answer_view, parent, false)
                return AnswerViewHolder(this, view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recommended_topics, parent, false)
                val vh = TextViewHolder(view)
                // The row's views are looked up once here, so each bind only sets text and the
                // listener.
                vh.rootView = view.findViewById<View>(R.id.topic_item)
                vh.titleView = view.findViewById<TextView>(R.id.topic_item_text)
                return vh
            }
        }
    }
}
