/*
 * Binds the reading screen's views to a ReadingViewModel and a BookInfo. Setters and observed
 * field changes set bits in mDirtyFlags and request a rebind. executeBindings later clears those
 * bits and updates only the views the bits cover. The book name and the author-with-date
 * ObservableFields are watched through registration slots 0 and 1, and the view model through slot
 * 2; onFieldChange maps each slot back to its dirty bit. Ten click listeners are attached once
 * after invalidateAll, and all of them route into _internalCallbackOnClick by a source id, which
 * does nothing while no view model is set.
 */
package com.quadalio.aihomework.databinding

import app.command.PermissionOrUriAction
import app.hotupdate.FeRouterHelper
import app.user.UserManager
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.quadalio.aihomework.generated.callback.OnClickListener as ClickCallback
import com.quadalio.aihomework.generated.callback.OnClickListener.Listener as ClickCallbackListener
import com.quadalio.aihomework.MainDirections
import com.appsflyer.R
import com.google.android.material.appbar.AppBarLayout
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.ui.tools.ToolsTabViewModel
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.utils.SummarizeSession
import com.quadalio.aihomework.views.ReadingBookTagFlowLayout
import com.quadalio.aihomework.views.ReadingToolCardView
import com.dradenor.nlog.statistics.Statistics
import ids.IdGenerator
import reading.BookInfo
import com.quadalio.aihomework.ui.reading.ReadingViewModel

/**
 * The root plus 27 child views fill a 28-slot array. The 3 passed on is the number of observable
 * slots, indices 13 to 27 come from sViewsWithIds, and 1 to 12 are the tagged views.
 */
open class FragmentReadingBindingImpl private constructor(
	bindingComponent: DataBindingComponent?,
	root: View,
	bindings: Array<Any?>
) : FragmentReadingBinding(
	bindingComponent,
	root,
	3,
	bindings[13] as AppBarLayout?,
	bindings[5] as TextView?,
	bindings[23] as ReadingBookTagFlowLayout?,
	bindings[20] as ConstraintLayout?,
	bindings[19] as ConstraintLayout?,
	bindings[4] as TextView?,
	bindings[8] as RecyclerView?,
	bindings[6] as ImageView?,
	bindings[7] as TextView?,
	bindings[25] as TextView?,
	bindings[9] as ReadingToolCardView?,
	bindings[1] as ImageView?,
	bindings[3] as ImageView?,
	bindings[21] as ImageView?,
	bindings[22] as TextView?,
	bindings[24] as ImageView?,
	bindings[10] as ReadingToolCardView?,
	bindings[15] as NestedScrollView?,
	bindings[17] as ImageView?,
	bindings[18] as ImageView?,
	bindings[2] as ConstraintLayout?,
	bindings[16] as TextView?,
	bindings[14] as TextView?,
	bindings[27] as ConstraintLayout?,
	bindings[26] as TextView?,
	bindings[11] as ReadingToolCardView?,
	bindings[12] as ReadingToolCardView?
), ClickCallbackListener {
	/**
	 * Dirty bits are 0x1 for the name field, 0x2 for the author-and-date field, 0x4 for the view
	 * model, 0x8 for bookInfo and 0x10 for full invalidation. The init block replaces the all-ones
	 * start value with 0x10.
	 */
	private var mDirtyFlags: Long = -1L
	private val mboundView0: CoordinatorLayout
	/**
	 * Each mCallback2N wraps source id N minus 20, so mCallback21 is id 1 and mCallback30 is id
	 * 10. The id picks the branch in _internalCallbackOnClick.
	 */
	private val mCallback27: View.OnClickListener
	private val mCallback23: View.OnClickListener
	private val mCallback30: View.OnClickListener
	private val mCallback28: View.OnClickListener
	private val mCallback24: View.OnClickListener
	private val mCallback25: View.OnClickListener
	private val mCallback21: View.OnClickListener
	private val mCallback29: View.OnClickListener
	private val mCallback26: View.OnClickListener
	private val mCallback22: View.OnClickListener

	init {
		// Clears the tags that mapBindings used to find these views, before any binding runs.
		bookAuthorTv.setTag(null)
		bookNameTv.setTag(null)
		bookPopularRecyclerview.setTag(null)
		bookPopularSeeallArrowIv.setTag(null)
		bookPopularSeeallTv.setTag(null)
		cameraSummarizeCard.setTag(null)
		historyEntrance.setTag(null)
		lastSeenBookIv.setTag(null)
		mboundView0 = bindings[0] as CoordinatorLayout
		mboundView0.setTag(null)
		pdfSummarizeCard.setTag(null)
		searchLayout.setTag(null)
		websiteSummarizeCard.setTag(null)
		youtubeSummarizeCard.setTag(null)
		setRootTag(root)
		mCallback27 = ClickCallback(this, 7)
		mCallback23 = ClickCallback(this, 3)
		mCallback30 = ClickCallback(this, 10)
		mCallback28 = ClickCallback(this, 8)
		mCallback24 = ClickCallback(this, 4)
		mCallback25 = ClickCallback(this, 5)
		mCallback21 = ClickCallback(this, 1)
		mCallback29 = ClickCallback(this, 9)
		mCallback26 = ClickCallback(this, 6)
		mCallback22 = ClickCallback(this, 2)
		// Sets only 0x10, which every block in executeBindings tests, so the first pass runs every
		// block, including the one-time listener attachment.
		invalidateAll()
	}

	/**
	 * mapBindings walks the root for 28 views, using the layout tags and the sViewsWithIds id map,
	 * and the resulting array feeds the private constructor.
	 */
	constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 28,
		sIncludes, sViewsWithIds)) {
	}

	public override fun executeBindings() {
		var dirtyFlags: Long
		// Flags are read and zeroed under the lock, so a change that arrives during the pass sets
		// fresh bits for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		val viewModel: ReadingViewModel? = mViewModel
		val bookInfo: BookInfo? = mBookInfo
        // 0x1b is 0x1, 0x2, 0x8 and 0x10 together. A new bookInfo (0x8) moves both registration
        // slots onto the new object's fields.
        if (dirtyFlags and 0x1bL != 0L) {
            // 0x19 covers the name field or bookInfo: registration slot 0 follows the name.
            if (dirtyFlags and 0x19L != 0L) {
                updateRegistration(0, bookInfo?.name as Observable?)
            }
            // 0x1a covers the author field or bookInfo: slot 1 follows the author and date.
            if (dirtyFlags and 0x1aL != 0L) {
                updateRegistration(1, bookInfo?.authorAndPubDate as Observable?)
            }
        }
        var bookPopularRecyclerView: DiffList<*>? = null
		var itemBindItemBinding: SparseArray<*>? = null
        // 0x14 is the view model bit or full invalidation. With a null view model, both values
        // stay null and setAdapter receives nulls.
        if (dirtyFlags and 0x14L != 0L) {
            if (viewModel != null) {
                bookPopularRecyclerView = viewModel.popularBooks
                itemBindItemBinding = viewModel.popularBookBindings
            }
        }
        // Worked case: a change on the name field sets only 0x1, and 0x1 & 0x1a is 0, so the
        // author text is left alone while the 0x19 block below refreshes the name.
        if (dirtyFlags and 0x1aL != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookAuthorTv, bookInfo?.authorAndPubDate?.get())
        }
        if (dirtyFlags and 0x19L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookNameTv, bookInfo?.name?.get())
        }
        // Only invalidateAll sets 0x10, so listeners are attached on the first pass and again only
        // after another full invalidation.
        if (dirtyFlags and 0x10L != 0L) {
            this.bookNameTv.setOnClickListener(this.mCallback24)
			this.bookPopularSeeallArrowIv.setOnClickListener(this.mCallback25)
			this.bookPopularSeeallTv.setOnClickListener(this.mCallback26)
			this.cameraSummarizeCard.setOnClickListener(this.mCallback27)
			this.historyEntrance.setOnClickListener(this.mCallback21)
			this.lastSeenBookIv.setOnClickListener(this.mCallback23)
			this.pdfSummarizeCard.setOnClickListener(this.mCallback28)
			this.searchLayout.setOnClickListener(this.mCallback22)
			this.websiteSummarizeCard.setOnClickListener(this.mCallback29)
			this.youtubeSummarizeCard.setOnClickListener(this.mCallback30)
        }
        // A new bookInfo alone leaves the list adapter untouched, because 0x8 & 0x14 is 0.
        if (dirtyFlags and 0x14L != 0L) {
            setAdapter(this.bookPopularRecyclerview, bookPopularRecyclerView, itemBindItemBinding)
        }
	}

	/**
	 * Only fieldId 0, the whole-object change an ObservableField reports when set, marks the name
	 * dirty. Any other id returns false, so no rebind is requested.
	 */
	private fun onChangeBookInfoName(observable: ObservableField<*>?, fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}

		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x1L
		}
		return true
	}

	/**
	 * Follows the same rule as the name handler, but for the author-and-date field, setting bit
	 * 0x2.
	 */
	private fun onChangeBookInfoAuthorAndPubDate(observable: ObservableField<*>?, fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}

		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x2L
		}
		return true
	}

	/**
	 * Only a whole-object change (fieldId 0) counts. It sets the same 0x4 bit as setViewModel, so
	 * the popular list and its bindings are read again.
	 */
	private fun onChangeViewModel(viewModel: ReadingViewModel?, fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}

		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x4L
		}
		return true
	}

	public override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	/**
	 * Overwrites the flags rather than ORing into them: all pending bits collapse to 0x10, which
	 * every block tests, so nothing is skipped.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x10L
		}
		requestRebind()
	}

	/**
	 * localFieldId is the slot given to updateRegistration: 0 is the name, 1 the author and date,
	 * 2 the view model. Any other slot returns false.
	 */
	override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
		0 -> {
			return onChangeBookInfoName(observable as ObservableField<*>?, fieldId)
		}
		1 -> {
			return onChangeBookInfoAuthorAndPubDate(observable as ObservableField<*>?, fieldId)
		}
		2 -> {
			return onChangeViewModel(observable as ReadingViewModel?, fieldId)
		}
		}
		return false
	}

	/**
	 * Stores the object and marks 0x8 without registering it; its fields are registered in the
	 * next executeBindings.
	 */
	override fun setBookInfo(bookInfo: BookInfo?) {
		this.mBookInfo = bookInfo
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x8L
		}
		notifyPropertyChanged(1)
		super.requestRebind()
	}

	/**
	 * Registers slot 2 at once, so whole-object changes on the view model reach onChangeViewModel
	 * and set 0x4.
	 */
	override fun setViewModel(viewModel: ReadingViewModel?) {
		updateRegistration(2, viewModel)
		this.mViewModel = viewModel
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x4L
		}
		notifyPropertyChanged(25)
		super.requestRebind()
	}

	// Variable ids: 1 is bookInfo, 25 is viewModel.
	override fun setVariable(variableId: Int, variable: Any?): Boolean  {
		// Stays true only for ids 1 and 25, so a caller can tell whether this layout took the
		// variable.
		var variableSet = true
	    if (1 == variableId) {
			setBookInfo(variable as BookInfo?)
		}
	    else if (25 == variableId) {
				setViewModel(variable as ReadingViewModel?)
			}
	    else {
				variableSet = false
			}
	    return variableSet
	}

	/**
	 * Every branch reads mViewModel at click time and does nothing if it is null.
	 */
	final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
		when(sourceId) {
		1 -> {
			val viewModel = this.mViewModel
			run {
				if (viewModel != null) {
					// When logged in, opens the history page with "america" filled into %s;
					// otherwise, goes to login with from "4". Both events are logged either way.
					if (UserManager.isLogin()) {
						val res = String.format(
							"file:///android_asset/chat/history-%s/index.html?ZybHideTitle=0&ZybScreenFull=1&back=1&CustomAppBar=2&tab=2",
							"america"
						)
						FeRouterHelper.openWebPage(res)
					}
					else {
						viewModel.navigate(MainDirections.actionLoginFragment(from = "4"))
					}
					Statistics.onNlogStatEvent("HJQ_002")
					Statistics.onNlogStatEvent("HME_001", "historyEntry", "reading")
				}
			} 
		}
		2 -> {
			val viewModel1 = this.mViewModel
			run {
				if (viewModel1 != null) {
					// The page opens and the event is logged only when consumeStuck(5) returns
					// false.
					if (!StuckPointUtils.consumeStuck(5)) {
						FeRouterHelper.openWebPage(
							"file:///android_asset/chat/book-search/index.html?ZybHideTitle=1&ZybScreenFull=1"
						)
						Statistics.onNlogStatEvent("HJQ_003")
					}
				}
			} 
		}
		// Sources 3 and 4, the last-seen cover and the book name, open the same book and differ
		// only in the event logged.
		3 -> {
			val vm3 = this.mViewModel
			run {
				if (vm3 != null) {
					vm3.openCurrentBook()
					Statistics.onNlogStatEvent("HJQ_005")
				}
			} 
		}
		4 -> {
			val vm4 = this.mViewModel
			run {
				if (vm4 != null) {
					vm4.openCurrentBook()
					Statistics.onNlogStatEvent("HJQ_006")
				}
			} 
		}
		// Sources 5 and 6, the see-all arrow and text, share one action and log nothing.
		5 -> {
			val vm5 = this.mViewModel
			run {
				if (vm5 != null) {
					vm5.openPopularBooks()
				}
			} 
		}
		6 -> {
			val vm6 = this.mViewModel
			run {
				if (vm6 != null) {
					vm6.openPopularBooks()
				}
			} 
		}
		7 -> {
			val vm7 = this.mViewModel
			run {
				if (vm7 != null) {
					// A new id from IdGenerator.generate(8) is stored in SummarizeSession before
					// the navigation, so it is set when the camera screen starts.
					SummarizeSession.id = IdGenerator.generate(8)
					vm7.navigate(
						MainDirections.actionHomeFragmentToSecondaryCameraFragment(
							SecondaryCameraDirectionArgs(217)
						)
					)
					Statistics.onNlogStatEvent("HKE_001", "functionCode", "photo")
				}
			} 
		}
		8 -> {
			val presenter = this.mViewModel
			run {
				if (presenter != null) {
					// The picked PDF goes back to this view model. No statistic is logged for this card.
					presenter.dispatch(PermissionOrUriAction(ToolsTabViewModel.UriCallback { presenter.onPdfSelected(it) }))
				}
			} 
		}
		9 -> {
			val vm9 = this.mViewModel
			run {
				if (vm9 != null) {
					// The website card passes 2 and the youtube card, source 10, passes 1 to
					// openLinkSummary. Each logs HKE_001 with its own functionCode.
					vm9.openLinkSummary(2)
					Statistics.onNlogStatEvent("HKE_001", "functionCode", "website")
				}
			} 
		}
		10 -> {
			val vm10 = this.mViewModel
			run {
				if (vm10 != null) {
					vm10.openLinkSummary(1)
					Statistics.onNlogStatEvent("HKE_001", "functionCode", "youtube")
				}
			} 
		}
		}
	}

	/**
	 * sIncludes is null because the layout has no included layouts. sViewsWithIds gives views that
	 * have an id but no expressions their fixed slots, 13 to 27, in the bindings array.
	 */
	companion object {
		@JvmStatic
		private val sIncludes: ViewDataBinding.IncludedLayouts? 
		@JvmStatic
		private val sViewsWithIds: SparseIntArray 
		init
		{
			sIncludes = null
			sViewsWithIds = SparseIntArray().apply {
				put(com.quadalio.aihomework.R.id.bar_layout, 13)
				put(com.quadalio.aihomework.R.id.title_tv, 14)
				put(R.id.scrollView, 15)
				put(com.quadalio.aihomework.R.id.second_title_tv, 16)
				put(com.quadalio.aihomework.R.id.search_bg_iv, 17)
				put(com.quadalio.aihomework.R.id.search_icon_iv, 18)
				put(com.quadalio.aihomework.R.id.book_layout, 19)
				put(com.quadalio.aihomework.R.id.book_info_layout, 20)
				put(com.quadalio.aihomework.R.id.last_seen_book_stroke_iv, 21)
				put(com.quadalio.aihomework.R.id.last_seen_tag_iv, 22)
				put(com.quadalio.aihomework.R.id.book_flow_layout, 23)
				put(com.quadalio.aihomework.R.id.line_iv, 24)
				put(com.quadalio.aihomework.R.id.book_popular_tv, 25)
				put(com.quadalio.aihomework.R.id.tools_title_tv, 26)
				put(com.quadalio.aihomework.R.id.tools_layout, 27)
			}
		}
	}
}
