/*
 * A toggle for a Wolfram mode stored through AppPreferences. The ImageView's selected state
 * matches the saved flag on creation, and each tap flips both. The first time the flag is switched
 * on before the intro has been shown, it calls the optional listener, shows WolframIntroDialog,
 * marks the intro shown and logs an event, so that path runs once for as long as the stored flag
 * holds. Every tap also logs the page type and the new state.
 */
package com.quadalio.aihomework.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.WolframIntroDialog
import com.dradenor.nlog.statistics.Statistics
import app.launch.AppPreferences

class WolframSwitchView : RelativeLayout {
    /**
     * Optional. If it is null, the first-enable path still shows the dialog but calls nothing.
     */
    private var checkedListener: (() -> Unit)? = null
    /**
     * Read at tap time, so a later setPageType call applies to the taps after it.
     */
    private var pageType:String="math"
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_wolfram_switch, this)
        initView(context, attrs)
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    fun initView(context: Context, attrs: AttributeSet?) {
        val switch = findViewById<ImageView>(R.id.wolfram_switch_btn)!!
        switch.isSelected=AppPreferences.isWolframSelected()
        switch.setOnClickListener {
            // The new state is taken from the button's selected state, not the stored preference,
            // and both are updated to it.
            val isChecked=!switch.isSelected
            switch.isSelected=isChecked
            AppPreferences.setWolframSelected(isChecked)
            // The listener runs before the dialog is shown. The intro flag is set after it, so a
            // second enable skips this block.
            if (isChecked&&!AppPreferences.isWolframIntroShown()){
                checkedListener?.invoke()
                WolframIntroDialog(context).show()
                AppPreferences.setWolframIntroShown(true)
                Statistics.onNlogStatEvent("GUC_053")
            }

            // Logged on every tap, after the intro event when both fire. "1" means on and "0"
            // means off.
            Statistics.onNlogStatEvent("GUC_050",
                "photopagetype", pageType, "wolfbuttontype", if (isChecked) "1" else "0"
            )
        }
    }

    fun setOnCheckedListener(onBackClickListener: () -> Unit){
        this.checkedListener=onBackClickListener
    }

    fun setPageType(pageSource:Int){
        // Only exactly 213 gives "photomath". Every other value gives "math".
        pageType=if(pageSource==213) "photomath" else "math"
    }
}
