/*
 * One click listener serves five kinds of views, picking the behaviour from kind and casting
 * target to the type that kind expects: album item selection, tab selection, textbook entry,
 * option-list choice, or report submission. position is the index of the clicked item in the list
 * that target owns. A target of the wrong type for its kind fails with ClassCastException only
 * when the click happens.
 */
package app.camera5

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics2.DialogHolder
import app.core.ServiceLocator
import app.dialogs.OptionListAdapter
import app.dialogs.ReportDialogHolder
import app.dialogs.submitReport
import app.hotupdate.FeRoute
import app.hotupdate.FeRouterHelper
import app.launch.AppPreferences
import app.report.ReportOption
import com.quadalio.aihomework.ui.camera.CustomAlbumAdapter.CustomAlbumBean
import com.quadalio.aihomework.ui.camera.CustomAlbumFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.CommonUtils
import com.quadalio.aihomework.views.TabAdapter
import com.quadalio.aihomework.views.TextBooksContainer
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickListener(val target: Any, val position: Int, val kind: Int) : View.OnClickListener {

    /**
     * Fixes kind 3, so option-list rows can pass only their position and adapter.
     */
    constructor(position: Int, adapter: OptionListAdapter) : this(adapter, position, 3)

    override fun onClick(view: View) {
        // i stays 0 unless kind 3 accepts position, so a bad position selects the first option;
        // e.g. position -1, or 7 with a five-entry list, stores 0.
        var i = 0
        when (kind) {
            0 -> {
                val adapter = target as AlbumListAdapter
                val listener = adapter.listener as AlbumListListener?
                if (listener != null) {
                    val fragment = listener as CustomAlbumFragment
                    // isLoading is set before the background load starts, so a second tap during
                    // loading does not add the same bean twice.
                    if (!fragment.isLoading) {
                        fragment.isLoading = true
                        val bean = fragment.albumList[position] as CustomAlbumBean
                        fragment.selectedList.add(bean)
                        fragment.albumAdapter?.notifyDataSetChanged()
                        // lifecycleScope of the view owner cancels this load when the fragment's
                        // view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                            fragment.loadSelectedImages()
                        }
                    }
                }
            }

            1 -> {
                val tabAdapter = target as TabAdapter
                val itemClickListener = tabAdapter.itemClickListener
                if (itemClickListener != null) {
                    val selectView = itemClickListener.selectView
                    val clickCallback = selectView.clickCallback
                    // The tab changes only when a callback exists and returns true; a missing
                    // callback, false or null leaves the selection as it is.
                    if (clickCallback != null && clickCallback.invoke(view, position) == true) {
                        selectView.selectTab(position, view)
                    }
                }
            }

            2 -> {
                val container = target as TextBooksContainer
                // isFastClick drops quick repeat taps; position 1 opens the manual page and logs a
                // statistics event, and any other position opens the textbook route with source 1.
                if (!CommonUtils.isFastClick() && container.context != null) {
                    if (position == 1) {
                        AppCommonUtils.openPage("manual")
                        Statistics.onNlogStatEvent("HCA_029")
                    } else {
                        FeRouterHelper.open(FeRoute.TEXT_BOOKS, mapOf("source" to 1))
                    }
                }
            }

            3 -> {
                val adapter = target as OptionListAdapter
                if (position >= 0) {
                    // Only accept positions inside the configured option list
                    if (position < ServiceLocator.appContext().getString(2131951915).split(",").size) {
                        i = position
                    }
                }
                // The choice is saved before the dialog is dismissed and its holder cleared;
                // notifyDataSetChanged then redraws the rows with the new selection.
                AppPreferences.selectedOption = i
                DialogHolder.optionDialog?.dismiss()
                DialogHolder.optionDialog = null
                adapter.notifyDataSetChanged()
            }

            else -> {
                val option = target as ReportOption
                // The report runs on the app-wide scope on IO, so it keeps going after the dialog
                // below is dismissed; dismissal does not wait for it.
                ServiceLocator.appScope().launch(Dispatchers.IO) {
                    submitReport(option, position)
                }
                ReportDialogHolder.reportDialog?.dismiss()
                ReportDialogHolder.reportDialog = null
            }
        }
    }
}
