package com.quadalio.aihomework.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadalio.aihomework.R

/**
 * The camera's mode strip with the shutter under it: the modes scroll sideways, the current one
 * drawn larger; the shutter, the album and the flash sit in a row below.
 */
class TabCenterSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** What the shutter and the album button ask of the screen. */
    interface Callback {
        fun onTakePicClick()

        fun onAlbumClick()
    }

    private val tabList = RecyclerView(context)
    private val adapter = TabCenterLazyInit(this, 1).invoke() as TabAdapter
    private val takePic = ImageView(context)
    private val takePicHelp = ImageView(context)
    private val whiteRing = View(context)
    private val album = ImageView(context)
    private var callback: Callback? = null
    private var changeListener: ((Int) -> Unit)? = null
    private var tabsEnabled = true

    /** Where the last touch on the strip was (a swipe across it moves the camera to the next mode). */
    var lastX = 0f
    var lastY = 0f

    /** Asked before a tapped tab is selected; true lets it be selected. */
    var clickCallback: ((View, Int) -> Any?)? = null
        private set

    init {
        orientation = VERTICAL
        tabList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabList.adapter = adapter
        addView(tabList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(View(context).apply { id = R.id.ivTabIndicator }, LayoutParams(0, 0))
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        album.id = R.id.camera_icon
        album.setImageResource(R.drawable.icon_single_question_album)
        album.contentDescription = context.getString(R.string.camera_album)
        album.setOnClickListener { if (tabsEnabled) callback?.onAlbumClick() }
        row.addView(worded(album, dp(48), R.string.camera_album), LayoutParams(0, dp(48), 1f))
        val shutter = FrameLayout(context)
        shutter.addView(whiteRing, FrameLayout.LayoutParams(dp(72), dp(72)))
        shutter.addView(takePicHelp, FrameLayout.LayoutParams(dp(72), dp(72)))
        takePicHelp.visibility = View.INVISIBLE
        takePic.contentDescription = context.getString(R.string.camera_take_picture)
        takePic.setOnClickListener { callback?.onTakePicClick() }
        row.addView(shutter.apply { addView(worded(takePic, dp(72), R.string.camera_take_picture)) }, LayoutParams(dp(72), dp(72)))
        val flash = ImageView(context).apply { id = R.id.camera_flash }
        row.addView(worded(flash, dp(40), R.string.button_flash), LayoutParams(0, dp(48), 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    /** [button], [size] square in the middle of a frame, with its [word] over it. */
    private fun worded(button: View, size: Int, word: Int) = FrameLayout(context).apply {
        addView(button, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        addView(ButtonWordView(context).also { it.button = button; it.setText(word) }, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
    }

    fun setAdapterData(list: List<CameraModeData>?, selected: Int) {
        adapter.items = ArrayList(list.orEmpty())
        adapter.selectedPosition = selected
        adapter.notifyDataSetChanged()
    }

    /** A tapped tab: selected when the screen lets it. */
    fun onTabClick(position: Int, view: View) {
        if (tabsEnabled && clickCallback?.invoke(view, position) == true) {
            selectTab(position, view)
        }
    }

    fun selectTab(position: Int, view: View?) {
        scrollToPosition(position)
        adapter.items?.getOrNull(position)?.let { changeListener?.invoke(it.mode) }
    }

    fun scrollToPosition(position: Int) {
        if (position < 0 || position == adapter.selectedPosition) return
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        tabList.scrollToPosition(position)
    }

    fun setChangeListener(listener: (Int) -> Unit) {
        changeListener = listener
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setClickCallback(callback: (View, Int) -> Any?) {
        clickCallback = callback
    }

    fun enableTabs(mode: Int) {
        tabsEnabled = true
        tabList.alpha = 1f
    }

    /** Without the camera only the current tab shows as usable. */
    fun disableTabs(mode: Int) {
        tabsEnabled = false
        tabList.alpha = 0.5f
    }

    fun setTabVisible(visible: Boolean) {
        tabList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getTakePicView(): ImageView? = takePic

    fun getTakePicViewHelp(): ImageView? = takePicHelp

    fun getPicWhiteRing(): View? = whiteRing

    fun getIvTabIndicator(): View? = findViewById(R.id.ivTabIndicator)
}
