package com.quadalio.aihomework.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quadalio.aihomework.R
import java.util.Calendar
import java.util.Locale

/**
 * The subscription discount's count-down in the Chat tab's menu: the time left of the day's discount, counted down each
 * second, with its icon shaken once a second after it shows ([CountDownRunnable]).
 */
class SubscribeDiscountCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The icon and the time of the count-down. */
    class Binding(val iconIv: ImageView, val timeTv: TextView)

    var binding: Binding? = null

    /** The icon has been shaken. */
    var animated = false

    private var timer: CountDownTimer? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.layout_subscribe_discount_count_down, this)
        binding = Binding(findViewById<ImageView>(R.id.icon_iv)!!, findViewById<TextView>(R.id.time_tv)!!)
    }

    /** Shows the count-down to the end of the day. */
    fun startCountDown() {
        timer?.cancel()
        val end = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        visibility = VISIBLE
        timer = object : CountDownTimer(end - System.currentTimeMillis(), 1000L) {
            override fun onTick(millisUntilFinished: Long) = showTime(millisUntilFinished)
            override fun onFinish() = stopCountDown()
        }.start()
        CountDownRunnable(this, 0).run()
    }

    fun stopCountDown() {
        timer?.cancel()
        timer = null
        visibility = GONE
    }

    private fun showTime(millis: Long) {
        val seconds = millis / 1000
        binding?.timeTv?.text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
