/*
 * Backs one RecyclerView list with one of two row sets, chosen by adapterType. A value of 0 lists
 * the essay topics from a comma-separated string resource; any other value lists
 * LanguageSelector's languages. The item count and each bind read the same source, so rows line up
 * by position. The selected row is bold with its selected icon visible, and language rows also
 * change text colour.
 */
package app.dialogs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.analytics2.DialogHolder
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.camera5.ClickListener
import com.quadalio.aihomework.R

/**
 * adapterType is fixed for the adapter's life and picks both the row layout and the data. It is
 * not tied to viewType, so every row in one adapter is of one kind.
 */
class OptionListAdapter(val adapterType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Both layouts expose the same three view ids, so both holder types are filled the same way;
     * only the inflated layout differs.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (adapterType) {
            0 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_option_list_topic, viewGroup, false)
                return TopicViewHolder(view).apply {
                    rootView = view.findViewById(R.id.topic_item)
                    titleView = view.findViewById(R.id.topic_item_text)
                    iconView = view.findViewById(R.id.topic_item_selected)
                }
            }

            else -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_option_list_text, viewGroup, false)
                return LanguageViewHolder(view).apply {
                    rootView = view.findViewById(R.id.topic_item)
                    titleView = view.findViewById(R.id.topic_item_text)
                    iconView = view.findViewById(R.id.topic_item_selected)
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            0 -> {
                viewHolder as TopicViewHolder
                // The resource is split again on each bind and is not trimmed, so with "A, B"
                // position 1 shows " B". An empty resource still yields one blank row, because
                // split returns one empty piece.
                val topic =
                    ServiceLocator.context.getString(R.string.settings_crop_essay_topic).split(",")[position]
                viewHolder.titleView.text = topic
                viewHolder.rootView.setOnClickListener(ClickListener(position, this))
                // The stored crop essay type is used as a position index. For example, a value of
                // 2 highlights the third topic and un-highlights every other row as it binds.
                val topicIndex = AppPreferences.getCropEssayType2()
                val iconView = viewHolder.iconView
                val titleView = viewHolder.titleView
                if (position == topicIndex) {
                    titleView.typeface = Typeface.DEFAULT_BOLD
                    iconView.visibility = View.VISIBLE
                } else {
                    titleView.typeface = Typeface.DEFAULT
                    iconView.visibility = View.GONE
                }
            }

            else -> {
                viewHolder as LanguageViewHolder
                val language = LanguageSelector.getLanguageList()[position]
                viewHolder.titleView.text = language
                // Like a topic click: the pick is saved, the dialog closes and the rows redraw.
                viewHolder.rootView.setOnClickListener {
                    AppPreferences.translateTo = language
                    DialogHolder.optionDialog?.dismiss()
                    DialogHolder.optionDialog = null
                    notifyDataSetChanged()
                }
                // Colours are resolved from the main activity when one is tracked, and from the
                // app context otherwise.
                val context =
                    ActivityTracker.getMainActivity() ?: ServiceLocator.context
                // A blank saved target falls back to the current language, so one row can still be
                // marked before any pick is saved. The match is exact string equality.
                val current = AppPreferences.getTranslateTo2().ifBlank {
                    LanguageSelector.getCurrentLanguage()
                }
                val isSelected = language == current
                val iconView = viewHolder.iconView
                val titleView = viewHolder.titleView
                if (isSelected) {
                    titleView.typeface = Typeface.DEFAULT_BOLD
                    iconView.visibility = View.VISIBLE
                    titleView.setTextColor(context.resources.getColor(R.color.color_5400FC, null))
                } else {
                    titleView.typeface = Typeface.DEFAULT
                    iconView.visibility = View.GONE
                    titleView.setTextColor(context.resources.getColor(R.color.colorTitleText, null))
                }
            }
        }
    }

    /**
     * The count must match what onBindViewHolder indexes: for topics it is the number of
     * comma-separated pieces, and for languages it is the list size.
     */
    override fun getItemCount(): Int {
        return when (adapterType) {
            0 -> {
                ServiceLocator.context.getString(R.string.settings_crop_essay_topic).split(",").size
            }

            else -> {
                LanguageSelector.getLanguageList().size
            }
        }
    }

}
