/*
 * Binds a screen layout to a MineViewModel: tv shows showName, mineModifyNickname follows isLogin,
 * the RecyclerView gets items and itemBindings, and four views get click handlers. Registered
 * observables report through onFieldChange, which sets bits in mDirtyFlags. requestRebind then
 * leads to executeBindings, which clears the bits and refreshes only the views those bits touch.
 * The view model must be set with setViewModel before the data-driven views show anything. Clicks
 * come back through _internalCallbackOnClick or the reusable OnClickListenerImpl.
 */
package com.quadalio.aihomework.databinding

import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.recyclerview.widget.RecyclerView
import com.alex.max.R
import com.google.android.material.appbar.AppBarLayout
import com.quadalio.aihomework.utils.CommonUtils
import com.dradenor.nlog.statistics.Statistics
import app.dialogs.SelectGradeUtils
import app.chat.LogUtil2
import app.hotupdate.FeRouterHelper
import hotupdate.HotUpdatePage
import app.home.screenshot.MineNavigation
import app.mine.MineViewModel
import com.quadalio.aihomework.generated.callback.OnClickListener as ClickCallback
import com.quadalio.aihomework.generated.callback.OnClickListener.Listener as ClickCallbackHandler
import java.net.URLEncoder
import java.util.ArrayList

/**
 * The superclass gets the observable count, 3 (showName, isLogin and the view model, slots 0 to
 * 2), plus its views by slot; slots 8 to 12 come from sViewsWithIds, the lower slots from tagged
 * views.
 */
open class FragmentMineBindingImpl private constructor (bindingComponent: DataBindingComponent?, root: View, mapBindings: Array<out Any?>) : FragmentMineBinding(bindingComponent, root, 3
, mapBindings[2] as AppBarLayout?
, mapBindings[12] as View?
, mapBindings[8] as LinearLayout?
, mapBindings[10] as ConstraintLayout?
, mapBindings[9] as ImageView?
, mapBindings[5] as TextView?
, mapBindings[6] as ImageView?
, mapBindings[4] as ImageView?
, mapBindings[7] as RecyclerView?
, mapBindings[11] as NestedScrollView?
, mapBindings[3] as TextView?

), ClickCallbackHandler {
    private var mViewModelHandleLoginAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    /**
     * Pending work bits: 0x1 showName, 0x2 isLogin, 0x4 view model, 0x8 full rebind. Starting with
     * all bits set keeps hasPendingBindings true, though invalidateAll in init replaces the value
     * with 0x8.
     */
    private var mDirtyFlags: Long = -0x1
    private val mboundView0: LinearLayout
    private val mboundView1: ImageView
    /**
     * Created in init with source ids 1 to 3, which _internalCallbackOnClick switches on: 1 for
     * mboundView1, 2 for mineModifyGrade and 3 for mineModifyGradeIcon.
     */
    private val mCallback31: View.OnClickListener?
    private val mCallback29: View.OnClickListener?
    private val mCallback30: View.OnClickListener?

    constructor(bindingComponent : DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds))

    /**
     * Clears binding tags on the owned views, then marks everything dirty so the first pass also
     * attaches the fixed click callbacks.
     */
    init {
        this.barLayout.setTag(null)
        this.mboundView0 = mapBindings[0] as android.widget.LinearLayout
        this.mboundView0.setTag(null)

        this.mboundView1 = mapBindings[1] as android.widget.ImageView
        this.mboundView1.setTag(null)

        this.mineModifyGrade.setTag(null)

        this.mineModifyGradeIcon.setTag(null)

        this.mineModifyNickname.setTag(null)

        this.recyclerview.setTag(null)

        this.tv.setTag(null)

        setRootTag(root) // Listeners
        mCallback29 = ClickCallback(this, 1);
        mCallback30 = ClickCallback(this, 2);
        mCallback31 = ClickCallback(this, 3);
        invalidateAll();
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
        if (mDirtyFlags != 0L) {
           return true

        }
        }
        return false
    }

    override fun invalidateAll(): Unit {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone passes every mask that executeBindings
            // tests (0xc, 0xd, 0xe and 0x8).
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration; the result tells the caller whether a
     * rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeViewModelShowName(observable as ObservableField<*>?, fieldId)
            1 -> this.onChangeViewModelIsLogin(observable as ObservableField<*>?, fieldId)
            2 -> this.onChangeViewModel(observable as MineViewModel?, fieldId)
            else -> false
        }
    }
    private fun onChangeViewModelShowName(ViewModelShowName: ObservableField<*>?, fieldId: Int): Boolean {
        // Only fieldId 0, the whole-object change, marks showName dirty; any other property id
        // returns false.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true

            }
            else -> return false
        }
    }
    private fun onChangeViewModelIsLogin(ViewModelIsLogin: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true

            }
            else -> return false
        }
    }
    private fun onChangeViewModel(ViewModel: MineViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true

            }
            else -> return false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when(variableId) {
            // Any id other than 25 is rejected, so the caller learns that the variable was not
            // set.
            25 -> {
                this.setViewModel(variable as MineViewModel?)
            }
            else -> variableSet = false
        }
        return variableSet
    }
    override fun setViewModel(ViewModel: MineViewModel?): Unit {
        // Registering first moves the observer from the old view model to the new one, or drops it
        // for null; the 0x4 bit then makes every dependent value be read again.
        updateRegistration(2, ViewModel)
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(25)
        super.requestRebind()
    }
    public override fun executeBindings(): Unit {
        var dirtyFlags: Long = 0
        // Taking and clearing the flags under the lock means a change that arrives during the
        // update sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var bindingList: SparseArray<*>? = null
        var isIsLogin: Boolean = false
        var viewModelHandleLoginAndroidViewViewOnClickListener: OnClickListenerImpl? = null
        var viewModelShowName: kotlin.String? = null
        var viewModel = this.mViewModel
        var viewModelItems: ArrayList<*>? = null
        if ((dirtyFlags and 0xfL) != 0L) {



                // 0xd covers showName, the view model or a full rebind. Example: if only isLogin
                // changes, the flags are 0x2, 0x2 and 0xd is 0, so the text is left alone.
                if ((dirtyFlags and 0xdL) != 0L) {

                        val viewModelShowNameField = if(viewModel != null) viewModel.showName else null
                        updateRegistration(0, viewModelShowNameField)


                        viewModelShowName = viewModelShowNameField?.get()

                }
                if ((dirtyFlags and 0xeL) != 0L) {

                        val viewModelIsLoginField = if(viewModel != null) viewModel.isLogin else null
                        updateRegistration(1, viewModelIsLoginField)


                        // safeUnbox turns a null Boolean into false, so with no view model
                        // isIsLogin stays false.
                        isIsLogin = ViewDataBinding.safeUnbox(viewModelIsLoginField?.get())
                }
                // The listener object is kept in a field and reused; setValue only swaps the view
                // model it reads.
                if ((dirtyFlags and 0xcL) != 0L) {

                    // mViewModel != null
                    if (viewModel != null) {

                        // mViewModel.handleLoginAndroidViewViewOnClickListener
                        viewModelHandleLoginAndroidViewViewOnClickListener = (mViewModelHandleLoginAndroidViewViewOnClickListener ?:
                                OnClickListenerImpl()).also { mViewModelHandleLoginAndroidViewViewOnClickListener = it }.setValue(viewModel)

                        bindingList = viewModel.itemBindings
                        viewModelItems = viewModel.items
                    }

                }

        }
        // batch finished
        if ((dirtyFlags and 0xcL) != 0L) {
            // With a null view model, the listener, items and bindings are all passed on as null.
            setOnThrottleClick(this.barLayout, viewModelHandleLoginAndroidViewViewOnClickListener)
            setAdapter(this.recyclerview, viewModelItems, bindingList)
        }
        // Only a full rebind reattaches the fixed callbacks, which do not depend on the view
        // model.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.mboundView1.setOnClickListener(mCallback29)
            this.mineModifyGrade.setOnClickListener(mCallback30)
            this.mineModifyGradeIcon.setOnClickListener(mCallback31)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            setGoneUnless(this.mineModifyNickname, isIsLogin)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, viewModelShowName)
        }
    }
    // callback impls
    final override fun _internalCallbackOnClick(sourceId: Int , callbackArg_0: View): Unit {
            val viewModel = this.mViewModel
            var vmCallback0 = false
        when(sourceId) {
            1 -> {
                // true when viewModel is not null
                vmCallback0 = viewModel != null
                if (vmCallback0) {
                    // Refreshes only when CommonUtils.isClickTooFast returns false, and logs the
                    // statistics event only together with the refresh.
                    if (!CommonUtils.isClickTooFast()) {
                        viewModel!!.emitRefresh()
                        Statistics.onNlogStatEvent("HHT_001")
                    }
                }
            }
            2 -> {
                // true when viewModel is not null
                vmCallback0 = viewModel != null
                if (vmCallback0) {
                    // Sources 2 and 3 open the same grade dialog, so the grade text and its icon
                    // behave alike.
                    SelectGradeUtils.showSelectGradeDialog(null, null);
                }
            }
            3 -> {
                // true when viewModel is not null
                vmCallback0 = viewModel != null
                if (vmCallback0) {
                    SelectGradeUtils.showSelectGradeDialog(null, null);
                }
            }
        }
    }
    // Inner Classes
    class OnClickListenerImpl : android.view.View.OnClickListener{
        private var value: MineViewModel? = null
        /**
         * If the user is logged in, opens a page with the UTF-8 URL-encoded name and fixed display
         * options; otherwise asks the view model to emit a login navigation state.
         */
        override fun onClick(arg0: View): Unit {
            val viewModel = this.value!!

            if (viewModel.isLogin.get() == true) {
                // Any failure while encoding or opening the page is caught and only logged.
                try {
                    val unameEncoded = URLEncoder.encode(viewModel.showName.get(), "UTF-8")
                    val ext = mapOf(
                        "uname" to unameEncoded,
                        "ZybHideTitle" to "0",
                        "ZybScreenFull" to "1",
                        "CustomAppBar" to "2"
                    )
                    FeRouterHelper.openPage(HotUpdatePage.page, ext)
                } catch (e: Throwable) {
                    LogUtil2.logError("MineViewModel", "encode.error")
                }
            } else {
                viewModel.emitState(MineNavigation.openLogin("1"))
            }
        }

        /**
         * Returning null for a null view model lets executeBindings attach no listener at all.
         */
        fun setValue(value: MineViewModel?): OnClickListenerImpl?{
            this.value = value
            return if (value == null) null else this
        }
    }
    companion object {
        
        /**
         * Maps each view that has only an id to its slot in mapBindings; sIncludes is null because
         * no layouts are included.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()
        
        private val sIncludes: IncludedLayouts? = null
        init {
            sViewsWithIds.put(R.id.appBar_layout, 8)
            sViewsWithIds.put(R.id.dragrcl_view, 9)
            sViewsWithIds.put(R.id.dragsl_view, 10)
            sViewsWithIds.put(R.id.scrollView, 11)
            sViewsWithIds.put(R.id.top, 12)
        }
    }
}
