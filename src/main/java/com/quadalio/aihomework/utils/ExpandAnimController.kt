/*
 * Runs the camera screen's multi-page panel: a bottom bar with the picture count and latest
 * thumbnail, plus a side panel holding a horizontal row of pictures that slides in and out along
 * translationX. Pictures enter imageList through addImages or handleImages. The adapter reads that
 * same list, so each change is followed by notifyDataSetChanged. Sending happens in submitImages,
 * reached from onCompleteClick or straight from handleImages; it navigates by pageMode, then
 * resetPanel empties everything. updateState shows or hides the bar for the camera state and
 * passes that state to handleGuide for the guide dialog.
 */
package com.quadalio.aihomework.utils

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera5.ChatDirectionStore
import app.camera5.PhotoListAdapter
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.dialogs.SummarizeTipsDialog
import app.dialogs.HorizontalListDialog
import density.DensityUtils
import app.guide.ReadingTaskGuideDialogUtil
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.navigation.action.MultiplePageChatActionArgs
import app.navigation.action.ReadingTaskChatActionArgs
import app.tasks.DeferredAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.common.SummaryChatPageDirectionArgs
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.dradenor.nlog.statistics.Statistics
import globals.AppGlobals
import toast.ToastUtil

class ExpandAnimController(
  val binding: FragmentCameraBinding,
  val cameraFragment: BaseCameraFragment,
  dialog: SummarizeTipsDialog,
  val pageMode: Int,
) {
  /**
   * Starts at -1 so that the first updateState call with any other state is not skipped by the
   * equality check.
   */
  var currentState = -1
  /**
   * This exact list instance is handed to PhotoListAdapter below, so clearing or adding here
   * changes what the row shows once the adapter is notified.
   */
  val imageList = arrayListOf<CaptureImage>()
  var initialized = true
  val adapter: PhotoListAdapter =
    PhotoListAdapter(imageList, CaptureListCallback(this, 0), CaptureListCallback(this, 1))
  var dialogHolder: HorizontalListDialog? = null

  val showAnimator: ObjectAnimator
  val hideAnimator: ObjectAnimator
  var pendingSend = false
  /** The bar is out (the panel of pages slid away); the panel's slides set it as they end. */
  var isUnfolded = true
  val transitionOptions: DrawableCrossFadeFactory

  init {
    imageList.clear()
    // Touch gestures on the picture row go to ReadingTaskTouchCallback, which gets this controller
    // to act on.
    ItemTouchHelper(ReadingTaskTouchCallback(this))
      .attachToRecyclerView(binding.includeReadingTaskUnfold.imgRecyclerView)
    val imgRecyclerView = binding.includeReadingTaskUnfold.imgRecyclerView
    imgRecyclerView.layoutManager =
      LinearLayoutManager(ServiceLocator.appContext, LinearLayoutManager.HORIZONTAL, false)
    imgRecyclerView.adapter = adapter
    imgRecyclerView.addItemDecoration(
      HorizontalSpaceDecoration(DensityUtils.dpToPx(12F, AppGlobals.context))
    )
    binding.includeReadingTaskUnfold.root.apply {
      // The panel starts one screen width to the right, off-screen yet VISIBLE, so only
      // translationX has to change to reveal it. For example, on a 1080 px wide screen it sits at
      // 1080 until showAnimator moves it to 0.
      translationX = DensityUtils.getDisplayMetrics().widthPixels.toFloat()
      visibility = View.VISIBLE
    }
    // A single target value makes the animator start from the view's current translationX, so a
    // slide begun from a part-way position still ends at 0 after 200 ms. The listener with index 0
    // marks the show case, and index 1 on hideAnimator marks the hide case.
    showAnimator = ObjectAnimator.ofFloat(
      binding.includeReadingTaskUnfold.root,
      "translationX",
      0F
    ).setDuration(200L).apply {
      addListener(AnimationModeListener(this@ExpandAnimController, 0))
    }
    hideAnimator = ObjectAnimator.ofFloat(
      binding.includeReadingTaskUnfold.root,
      "translationX",
      DensityUtils.getDisplayMetrics().widthPixels.toFloat()
    ).setDuration(200L).apply {
      addListener(AnimationModeListener(this@ExpandAnimController, 1))
    }
    // Each clickable view gets its own ViewClickListener, told apart by the index passed with this
    // controller.
    binding.includeReadingTask.tvComplete.setOnClickListener(ViewClickListener(this, 0))
    binding.includeReadingTask.imgPicture.setOnClickListener(ViewClickListener(this, 1))
    binding.includeReadingTaskUnfold.foldLayout.setOnClickListener(ViewClickListener(this, 2))
    // Cross-fading is enabled so the old thumbnail fades out while the new one fades in over 150
    // ms; showPhoto uses these options.
    transitionOptions = DrawableCrossFadeFactory.Builder(150).setCrossFadeEnabled(true).build()
  }

  /**
   * Returns the bar to its empty look (secondary text colour, confirm background, count "0",
   * placeholder text shown, picture cleared). It snaps the panel off-screen directly rather than
   * through hideAnimator.
   */
  fun resetPanel() {
    imageList.clear()
    adapter.notifyDataSetChanged()

    binding.includeReadingTask.tvComplete.apply {
      setTextColor(resources.getColor(R.color.colorTextSecondary))
      setBackgroundResource(R.drawable.bg_camera_reading_bottom_confirm)
    }
    binding.includeReadingTask.countTv.text = "0"
    binding.includeReadingTask.materialsTv.visibility = View.VISIBLE
    binding.includeReadingTask.imgPicture.setImageResource(0)
    val screenWidth = DensityUtils.getDisplayMetrics().widthPixels.toFloat()
    binding.includeReadingTaskUnfold.root.translationX = screenWidth
  }

  fun submitImages() {
    // The copy is needed because resetPanel clears imageList right after navigating, and the args
    // must still hold the pictures.
    val copyList = ArrayList<CaptureImage>(imageList.size).apply {
      addAll(imageList)
    }

    // If the tracked main activity is not a NavigationActivity, nothing is sent and the panel
    // keeps its pictures.
    val mainActivity = ActivityTracker.getMainActivity() as? NavigationActivity ?: return

    // A pageMode other than 1, 2 or 3 sends nothing and leaves the list and the pendingSend flag
    // as they are.
    when (pageMode) {
      1 -> {
        mainActivity.navigate(
          ChatDirectionStore.wrap(
            SummaryChatPageDirectionArgs(
              CuuidHelper.getAdId() + System.currentTimeMillis(),
              copyList,
            )
          )
        )
        resetPanel()
      }

      2, 3 -> {
        val payload = MultipleImagesChatDirectionArgs(
          CuuidHelper.getAdId() + System.currentTimeMillis(),
          copyList,
        )
        // With a send pending and the fragment not in portrait, the payload is parked as pending
        // args and the page is reached by clicking its tab. If the tab view is not found, the
        // payload stays parked and no page opens.
        if (pendingSend && !cameraFragment.isPortraitFlag) {
          ChatDirectionStore.instance().setPendingArgs(payload)
          // Tab ids of the reading task page (2) and the multiple page chat (3)
          val tabId = if (pageMode == 2) 2131297808 else 2131297674
          (mainActivity as MainActivity).findViewById<View>(tabId)?.performClick()
        } else {
          // On the direct path the stored args are first reset to an empty
          // MultipleImagesChatDirectionArgs, and the payload travels in the action args instead.
          ChatDirectionStore.instance().setArgs(MultipleImagesChatDirectionArgs())
          val directions = if (pageMode == 2) {
            ReadingTaskChatActionArgs(payload)
          } else {
            MultiplePageChatActionArgs(payload)
          }
          mainActivity.navigate(directions)
        }
        // Cleared on both branches so that one flagged send does not carry over to the next
        // submission.
        pendingSend = false
        resetPanel()
      }
    }

  }

  /** Adds pictures saved for the panel after its pages, the last one shown on the bar. */
  fun addImages(images: List<CaptureImage>) {
    imageList.addAll(images)
    adapter.notifyDataSetChanged()
    // The count shown by showPhoto is the whole list after adding, so 3 existing pictures plus 2
    // new ones show "5". An empty input leaves the bar unchanged.
    images.lastOrNull()?.let { showPhoto(it.path) }
  }

  /**
   * Replaces the list with the given paths and logs HFR_003 with nextsource "1", where
   * onCompleteClick logs "0". It then submits at once, so the panel ends up empty again.
   */
  fun handleImages(newPhotos: List<String>) {
    imageList.clear()
    val arrayList = ArrayList(newPhotos.map { CaptureImage(it, 0) })
    imageList.addAll(arrayList)
    adapter.notifyDataSetChanged()

    Statistics.onNlogStatEvent(
      "HFR_003",
      *arrayOf(
        "nextsource", "1",
        "photonumber", imageList.size.toString(),
        "multiplePageType", LogUtil2.multiplePageTypeName(pageMode),
      )
    )

    submitImages()
  }

  fun showPhoto(photoPath: String) {
    binding.includeReadingTask.materialsTv.visibility = View.GONE
    val context = ServiceLocator.appContext
    Glide.with(context).load("file://$photoPath")
      .transition(withCrossFade(transitionOptions))
      .centerCrop()
      .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(8F, AppGlobals.context)))
      .into(binding.includeReadingTask.imgPicture)
    binding.includeReadingTask.tvComplete.apply {
      setTextColor(resources.getColor(R.color.white))
      setBackgroundResource(R.drawable.bg_camera_reading_bottom)
    }
    binding.includeReadingTask.countTv.text = imageList.size.toString()
  }

  fun onCompleteClick() {
    val hasReadingTaskTab = AppPreferences.hasReadingTaskTab()
    // Only an exact true passes; false and null both lead to the toast and no submission.
    if (hasReadingTaskTab != true) {
      ToastUtil.show(ServiceLocator.appContext.getString(R.string.str_multiple_reading_task_unsupport))
    } else {
      Statistics.onNlogStatEvent(
        "HFR_003",
        *arrayOf(
          "nextsource",
          "0",
          "photonumber",
          imageList.size.toString(),
          "multiplePageType",
          LogUtil2.multiplePageTypeName(pageMode)
        )
      )
      // This id is only logged; submitImages builds its own id with a later timestamp, so the two
      // can differ.
      val taskId = CuuidHelper.getAdId() + System.currentTimeMillis()
      LogUtil2.d("summarization", ":click ====== taskId = $taskId")
      LogUtil2.d("summarization", ":click ====== imageList = $imageList")
      submitImages()
    }
  }

  fun updateState(state: Int, forceRefresh: Boolean) {
    // A repeated state returns here, so neither the statistics event nor handleGuide runs again.
    // Moving from 217 to -2008 logs HFR_001 again, while staying at 217 does not.
    if (currentState == state) {
      return
    }
    this.currentState = state
    if (state == -2006) {
      AppPreferences.hasSwitchToCameraReadingTaskTab = true
    }
    if (state in listOf(-2006, 217, -2008)) {
      binding.includeReadingTask.root.visibility = View.VISIBLE

      Statistics.onNlogStatEvent(
        "HFR_001",
        *arrayOf("multiplePageType", LogUtil2.multiplePageTypeName(pageMode))
      )
    } else {
      // Leaving the listed states snaps the side panel off-screen and hides the bar, whatever the
      // panel's animation state.
      binding.includeReadingTaskUnfold.root.translationX =
        DensityUtils.getDisplayMetrics().widthPixels.toFloat()
      binding.includeReadingTask.root.visibility = View.INVISIBLE
    }
    handleGuide(state, false)
  }

  companion object {
    @JvmStatic
    fun handleGuide(state: Int, force: Boolean) {
      if (state == -2006) {
        if (AppPreferences.readingTaskGuideShown && !force) {
          LogUtil2.i("ReadingTaskManager", "handleGuide ReadingTaskGuideDialogUtil hide!!!")
          ReadingTaskGuideDialogUtil.hide()
        } else {
          LogUtil2.i(
            "ReadingTaskManager",
            "handleGuide ActivityTracker.createActivity " + ActivityTracker.getMainActivity()
          )
          val delay = if (!AppPreferences.readingTaskGuideShown) 500L else 0L
          MainThreadUtil.postDelayed(delay, DeferredAction(6))
        }
      } else {
        ReadingTaskGuideDialogUtil.hide()
      }
    }
  }
}
