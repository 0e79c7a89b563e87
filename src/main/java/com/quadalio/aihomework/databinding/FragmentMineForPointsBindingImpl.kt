/*
 * Binds a screen layout to a MineViewModel4Points. It shows showName in tv, hides or shows
 * mineModifyNickname from isLogin, fills recyclerView from items and itemBindings and wires four
 * click targets. Observables registered through updateRegistration report to onFieldChange, which
 * ORs bits into mDirtyFlags. requestRebind then runs executeBindings, which takes the bits and
 * updates just the views that depend on them. Without setViewModel only the fixed click callbacks
 * get attached, and each of them does nothing while the view model is null.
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
import app.fragment.BaseViewModel
import app.hotupdate.FeRouterHelper
import hotupdate.HotUpdatePage
import app.home.screenshot.MineNavigation as ActionRouter
import app.mine.MineViewModel4Points
import com.quadalio.aihomework.generated.callback.OnClickListener as ClickCallback
import com.quadalio.aihomework.generated.callback.OnClickListener.Listener as ClickCallbackHandler
import java.net.URLEncoder
import java.util.ArrayList

/**
 * The 3 passed up is the number of observed slots: showName 0, isLogin 1, the view model 2. The 14
 * mapBindings entries are picked by slot, with 8 to 13 resolved through sViewsWithIds.
 */
open class FragmentMineForPointsBindingImpl private constructor (bindingComponent: DataBindingComponent?, root: View, mapBindings: Array<out Any?>) : FragmentMineForPointsBinding(bindingComponent, root, 3
, mapBindings[2] as AppBarLayout?
, mapBindings[13] as View?
, mapBindings[8] as LinearLayout?
, mapBindings[12] as LinearLayout?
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
     * Bits: 0x1 showName, 0x2 isLogin, 0x4 view model, 0x8 everything. The all-ones start is
     * replaced by 0x8 when init calls invalidateAll.
     */
    private var mDirtyFlags: Long = -0x1
    private val mboundView0: LinearLayout
    private val mboundView1: ImageView
    /**
     * These hold source ids 2, 3 and 1, set in init; the numeric suffix does not match the id.
     */
    private val mCallback67: View.OnClickListener?
    private val mCallback68: View.OnClickListener?
    private val mCallback66: View.OnClickListener?

    constructor(bindingComponent : DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds))

    /**
     * Tags are cleared so these views are not treated as unbound; invalidateAll runs last so all
     * bindings are set on the first pass.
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

        this.recyclerView.setTag(null)

        this.tv.setTag(null)

        setRootTag(root) // Listeners
        mCallback67 = ClickCallback(this, 2);
        mCallback68 = ClickCallback(this, 3);
        mCallback66 = ClickCallback(this, 1);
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
            // 0x8 satisfies the masks 0xc, 0xd, 0xe and 0x8 alike, so overwriting pending bits
            // loses nothing.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Dispatches on the slot used at registration; returning false means the change needs no
     * rebind.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeViewModelShowName(observable as ObservableField<*>?, fieldId)
            1 -> this.onChangeViewModelIsLogin(observable as ObservableField<*>?, fieldId)
            2 -> this.onChangeViewModel(observable as MineViewModel4Points?, fieldId)
            else -> false
        }
    }
    private fun onChangeViewModelShowName(ViewModelShowName: ObservableField<*>?, fieldId: Int): Boolean {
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
    /**
     * Any whole-object change of the view model (fieldId 0) sets 0x4, which makes every
     * data-driven view read its value again.
     */
    private fun onChangeViewModel(ViewModel: MineViewModel4Points?, fieldId: Int): Boolean {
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
            25 -> {
                // A wrong type here fails the cast; a null just clears the view model.
                this.setViewModel(variable as MineViewModel4Points?)
            }
            else -> variableSet = false
        }
        return variableSet
    }
    override fun setViewModel(ViewModel: MineViewModel4Points?): Unit {
        // Done before the field is replaced, so the observer leaves the previous view model.
        updateRegistration(2, ViewModel)
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        // Signals listeners of this binding that variable 25 changed, then schedules a rebind.
        notifyPropertyChanged(25)
        super.requestRebind()
    }
    public override fun executeBindings(): Unit {
        var dirtyFlags: Long = 0
        // Reading and zeroing under the lock keeps a concurrent onFieldChange from being wiped
        // out.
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



                // Example: a showName change gives 0x1, and 0x1 and 0xd is 0x1, so only the text
                // branch runs, not the list or listener one.
                if ((dirtyFlags and 0xdL) != 0L) {

                        val viewModelShowNameField = if(viewModel != null) viewModel.showName else null
                        updateRegistration(0, viewModelShowNameField)


                        viewModelShowName = viewModelShowNameField?.get()

                }
                if ((dirtyFlags and 0xeL) != 0L) {

                        val viewModelIsLoginField = if(viewModel != null) viewModel.isLogin else null
                        // Re-registration follows the field of whichever view model is current.
                        updateRegistration(1, viewModelIsLoginField)


                        isIsLogin = ViewDataBinding.safeUnbox(viewModelIsLoginField?.get())
                }
                // Listener, items and itemBindings are read only when the view model itself
                // changed or on a full rebind.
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
            setOnThrottleClick(this.barLayout, viewModelHandleLoginAndroidViewViewOnClickListener)
            // With no view model, items and bindings are both null when passed here.
            setAdapter(this.recyclerView, viewModelItems, bindingList)
        }
        // The fixed callbacks need attaching only once, on a full rebind.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.mboundView1.setOnClickListener(mCallback66)
            this.mineModifyGrade.setOnClickListener(mCallback67)
            this.mineModifyGradeIcon.setOnClickListener(mCallback68)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            // Runs on an isLogin change (0x2), a view model change or a full rebind.
            setGoneUnless(this.mineModifyNickname, isIsLogin)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, viewModelShowName)
        }
    }
    // callback impls
    final override fun _internalCallbackOnClick(sourceId: Int , callbackArg_0: View): Unit {
            // The view model is read at click time, so a later setViewModel applies to the next
            // click.
            val viewModel = this.mViewModel
            var vmCallback0 = false
        when(sourceId) {
            1 -> {
                // true when viewModel is not null
                vmCallback0 = viewModel != null
                if (vmCallback0) {
                    // The refresh and its statistics event are skipped when the click comes too
                    // soon after the last one.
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
                    // The grade text (id 2) and the grade icon (id 3) open the same dialog with no
                    // arguments.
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
        private var value: MineViewModel4Points? = null
        /**
         * Tied to barLayout through setOnThrottleClick. Logged in means the name is URL-encoded as
         * UTF-8 and a page is opened with fixed options; otherwise a login navigation state is
         * emitted through the view model.
         */
        override fun onClick(arg0: View): Unit {
            val viewModel = this.value!!

            if (viewModel.isLogin.get() == true) {
                val unameEncoded = URLEncoder.encode(viewModel.showName.get(), "UTF-8")
                val ext = mapOf(
                    "uname" to unameEncoded,
                    "ZybHideTitle" to "0",
                    "ZybScreenFull" to "1",
                    "CustomAppBar" to "2"
                )
                FeRouterHelper.openPage(HotUpdatePage.page, ext)
            } else {
                viewModel.emitState(ActionRouter.openLogin("1"))
            }

        }

        fun setValue(value: MineViewModel4Points?): OnClickListenerImpl?{
            this.value = value
            // A null view model gives back null, so no listener object is attached for it.
            return if (value == null) null else this
        }
    }
    companion object {
        
        /**
         * Id to slot table for views without binding tags, filled once in the companion init.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()
        
        private val sIncludes: IncludedLayouts? = null
        init {
            sViewsWithIds.put(R.id.appBar_layout, 8)
            sViewsWithIds.put(R.id.dragrcl_view, 9)
            sViewsWithIds.put(R.id.dragsl_view, 10)
            sViewsWithIds.put(R.id.layout_sys_status, 12)
            sViewsWithIds.put(R.id.scrollView, 11)
            sViewsWithIds.put(R.id.top, 13)
        }
    }
}
