/*
 * Shows a demo overlay full-screen inside rootView and reacts to taps on it. addDemoLayout
 * inflates or reuses the layout, sizes the demo image, attaches the layout and plays a slide-up
 * fade-in. A tap on the guide button or guide text sets isDemoLoading and posts a message. The
 * message handler opens the correct-guide screen only if that flag is still set. A tap on close
 * clears the flag, cancels pending messages, plays the dismiss animation (which removes the layout
 * when it ends) and tells dismissListener.
 */
package com.dradenor.camera.util

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import com.dradenor.camera.R
import com.dradenor.camera.enter.EventDelegate
import com.dradenor.camera.entity.TransferEntity
import density.DensityUtils


import java.io.InputStream

/**
 * The auto value is copied into the shared companion isAuto on every addDemoLayout call, so the
 * controller that showed its overlay last decides the value for all instances.
 */
class CameraDemoViewController(val auto: Boolean, val context: Activity,
                               val transferEntity: TransferEntity, val rootView: ViewGroup,
                               val dismissListener: DismissListener) : View.OnClickListener {
    /**
     * Set to true by addDemoLayout and set to false by a guide or close tap; removing the layout
     * does not reset it.
     */
    var isDemoShowing = false
        private set

    companion object {
        const val DEMO_UPLOAD_REQUEST_START_CODE = 201
        const val ANIM_TIME = 300L
        /**
         * A delay of 0 still goes through the handler's queue, so the jump runs on a later pass of
         * the looper, not inside the click.
         */
        const val UPLOAD_TIME: Long = 0

        var isAuto = false
    }

    private var mDemoLayout: View? = null
    private var mDemoImg: ImageView? = null
    private var mGuideText: ImageView? = null
    private var mGuideBt: View? = null
    private var mCloseIcon: View? = null
    private var mDemoBg: View? = null
    private var mAnimParentView: View? = null
    private var mDemoEnter = 2

    /**
     * 示例是否正在加载
     */
    private var isDemoLoading = false
    /**
     * The layout is inflated only when mDemoLayout is null, so after removeDemoLayout the next
     * call inflates a fresh copy. Views are looked up again on every call, so the fields always
     * refer to the current layout.
     */
    fun addDemoLayout() {
        isAuto = auto
        isDemoShowing = true
        if (mDemoLayout == null) {
            mDemoLayout = View.inflate(context, R.layout.sdk_fuse_search_module_search_demo, null)
        }
        mGuideBt = mDemoLayout!!.findViewById(R.id.demo_guide_bt)
        mGuideText = mDemoLayout!!.findViewById(R.id.demo_text_bg)
        mDemoImg = mDemoLayout!!.findViewById(R.id.module_search_demo_bg)
        mDemoBg = mDemoLayout!!.findViewById(R.id.demo_bg)
        val flashOffIcon = R.drawable.sdk_camera_flash_off
        if (isAuto) {
            //圈题
            mGuideText?.setImageResource(R.drawable.fuse_search_camera_example_guide_click)
        } else {
            //纠错
            mGuideText?.setImageResource(R.drawable.fuse_search_camera_example_guide_click)
        }
        mCloseIcon = mDemoLayout!!.findViewById<View>(R.id.demo_close)
        mAnimParentView = mDemoLayout!!.findViewById<View>(R.id.module_anim_parent)
        val parent = mDemoLayout!!.parent
        // A view can have only one parent; detaching a reused layout first keeps addView below
        // from throwing.
        if (parent != null) {
            (parent as ViewGroup).removeView(mDemoLayout)
        }
        // Only posts a sizing task, which runs after this method has attached the layout and
        // started the show animation.
        handleCloseIconPos()
        rootView.addView(mDemoLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        mGuideBt?.setOnClickListener(this)
        mCloseIcon?.setOnClickListener(this)
        mGuideText?.setOnClickListener(this)
        translateShowAnim()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.demo_guide_bt, R.id.demo_text_bg -> {
                // Both tap paths act only when CameraUtil.avoidFastClick() returns true.
                if (CameraUtil.avoidFastClick()) {
                    isDemoShowing = false
                    handleUpload()
                    // This path leaves the overlay in place and only hides the close icon; the
                    // layout is removed through the other paths.
                    mCloseIcon?.visibility = View.INVISIBLE
                }
            }

            R.id.demo_close -> {
                if (CameraUtil.avoidFastClick()) {
                    isDemoShowing = false
                    // Cancelling first means a guide tap that is still queued cannot open the
                    // guide after close. The listener is told at once, before the dismiss
                    // animation ends and removes the layout.
                    stopAllAni()
                    translateDismissAnim()
                    dismissListener.demoViewDismiss()
                }
            }
        }
    }

    /**
     * The Handler is created lazily with no Looper argument, so it binds to the looper of the
     * thread that first calls this, the UI thread for clicks. The flag is set before posting so
     * the message passes the check in handleMessage. A later stopAllAni or removeDemoLayout clears
     * both the flag and the queue.
     */
    private fun handleUpload() {
        isDemoLoading = true
        if (mDemoUploadHandle == null) {
            mDemoUploadHandle = object : Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == DEMO_UPLOAD_REQUEST_START_CODE && isDemoLoading) {
                        EventDelegate.getInstance().jumpToCorrectGuide(context, transferEntity)
                    }
                }
            }
        }
        val uploadMessage = Message.obtain()
        uploadMessage.what = DEMO_UPLOAD_REQUEST_START_CODE
        mDemoUploadHandle?.sendMessageDelayed(uploadMessage, UPLOAD_TIME)
    }

    private var mDemoUploadHandle: Handler? = null
    /**
     * Cancels any queued jump before detaching, then clears mDemoLayout so the next show inflates
     * again.
     */
    private fun removeDemoLayout() {
        isDemoLoading = false
        if (mDemoUploadHandle != null) {
            mDemoUploadHandle!!.removeCallbacksAndMessages(null)
        }
        if (mDemoLayout != null) {
            rootView.removeView(mDemoLayout)
            mDemoLayout = null
        }
    }

    /**
     * Reads the asset fully as UTF-8 and then stops pending work. It removes the layout 300 ms
     * (ANIM_TIME) later. If the asset cannot be opened or read, the exception is swallowed and the
     * layout stays. The stream is closed in finally either way.
     */
    private fun setUploadFinish() {
        var instr: InputStream? = null
        try {
            val res = context.resources
            instr = res.assets.open("demo_result.json")
            val bytes = instr.readBytes()
            val result = String(bytes, Charsets.UTF_8)
            stopAllAni()
            if (mDemoLayout != null) {
                mDemoLayout!!.postDelayed({ removeDemoLayout() }, ANIM_TIME)
            }
        } catch (ignored: Exception) {
        } finally {
            try {
                instr?.close()
            } catch (ignored: Exception) {
            }
        }
    }

    private fun translateDismissAnim() {
        val animationSet = AnimationSet(true)
        // TranslateAnimation takes pixel offsets: the panel moves from 0 to 60 px down while its
        // alpha fades from 1 to 0 over 300 ms. fillAfter holds it hidden until onAnimationEnd
        // removes the layout.
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, 60f)
        val alphaAnimation = AlphaAnimation(1f, 0f)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.fillAfter = true
        animationSet.duration = ANIM_TIME
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                mDemoBg?.startAnimation(alphaAnimation)
            }

            override fun onAnimationEnd(animation: Animation?) {
                removeDemoLayout()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mAnimParentView?.startAnimation(animationSet)
    }

    private fun translateShowAnim() {
        val animationSet = AnimationSet(true)
        // This is the reverse of the dismiss animation: the panel starts 60 px low and transparent
        // and ends in place and opaque over 300 ms.
        val translateAnimation = TranslateAnimation(0f, 0f, 60f, 0f)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.fillAfter = true
        animationSet.duration = ANIM_TIME
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                mDemoBg?.startAnimation(alphaAnimation)
                mDemoBg?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mAnimParentView?.startAnimation(animationSet)
    }

    /**
     * Only clears the loading flag and the handler queue; animations already running on the views
     * keep going.
     */
    fun stopAllAni() {
        isDemoLoading = false
        if (mDemoUploadHandle != null) {
            mDemoUploadHandle!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * 按屏幕宽度调整示例图的高度
     */
    private fun handleCloseIconPos() {
        // The image keeps its aspect ratio at the screen width minus 40 dp. Example: screen 1080
        // px, 40 dp = 120 px at density 3, width 960. A 720×1280 bitmap gives 960 / 720 × 1280 =
        // 1706.67, stored as 1706. The null check covers the case where the field is cleared
        // before the posted task runs.
        mDemoImg?.post(object : Runnable {
            override fun run() {
                val demoImg = mDemoImg
                if (demoImg != null) {
                    val `object` = BitmapFactory.decodeResource(context.resources, R.drawable.fuse_correct_guide_example)
                    val webpWidth = `object`.width
                    val webpHeight = `object`.height
                    val width = DensityUtils.getScreenWidth().toFloat() - DensityUtils.dp2px(40f)
                    val height = width / webpWidth * webpHeight
                    demoImg.layoutParams.height = height.toInt()
                    demoImg.setImageBitmap(`object`)
                }
            }
        })
    }
}
