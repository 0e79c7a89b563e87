/*
 * Reading tab screen that shows a book cover, a row of directory chips ending in a fixed "more"
 * chip, and reacts to clipboard links delivered as fragment results. Data is loaded only while the
 * fragment is both resumed and not hidden; two flags track this and are updated from the lifecycle
 * callbacks. Each visible load asks the view model for the locally stored last-seen book (only
 * until some book has been shown) and for the home book. Every reply goes through setBookData,
 * which rebuilds the chips. A cover can be decoded from a base64 string in preferences or from a
 * cached file whose path is set in onViewCreated.
 */
package com.quadalio.aihomework.ui.reading

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ServiceLocator as AppHolder
import com.bumptech.glide.Glide
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.InheritedLazyFragment
import com.quadalio.aihomework.data.network.model.BookDir
import com.quadalio.aihomework.data.network.model.ReadingBookInfoResponse
import com.quadalio.aihomework.databinding.FragmentReadingBinding
import app.core.ServiceLocator
import android.webkit.URLUtil as UrlUtils
import com.quadalio.aihomework.views.HomeTabHelper as PageTracker
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import common.Base64Util
import common.FileUtil
import density.DensityUtils as ScreenUtil
import app.launch.AppPreferences
import storage.BitmapSaver
import app.util.StorageDirs as DirectoryManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadingFragment : InheritedLazyFragment<FragmentReadingBinding>() {
    companion object

    /**
     * No locking: the first getViewModel call must not race another thread; the store is this
     * fragment and no key is used.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ReadingViewModelInitializer(null, this))

    override fun getViewModel(): ReadingViewModel = viewModelLazy.value

    override fun getLayoutId(): Int = R.layout.fragment_reading

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerClipListener()
        binding.setVariable(BR.viewModel, getViewModel().getUiModel())
        binding.setVariable(BR.bookInfo, getViewModel().bookInfo)
        // Created once per view and reattached at the end of every setBookData, after the chips.
        moreView = createMoreView(binding.bookFlowLayout)
        binding.bookPopularRecyclerview.layoutManager =
            LinearLayoutManager(ServiceLocator.globalContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
        PageTracker.setCurrentTab("4")

        // setBookData reads and writes this path, so it is stored when the view is created.
        AppPreferences.readingBookCoverPath =
            DirectoryManager.getDirectory(DirectoryManager.FILES).absolutePath + "/reading_book_cover.jpeg"
    }

    //监听剪贴板链接结果
    private fun registerClipListener() {
        // The result key and the bundle key are the same string.
        this.setFragmentResultListener("ARGUMENT_CLIP_URL") { _, bundle ->
            val url = bundle.getString("ARGUMENT_CLIP_URL")
            Log.e("ReadingFragment", "clip url=$url")
            // A null or empty link is ignored.
            url?.takeIf { it.isNotEmpty() }?.let {
                if (UrlUtils.isValidUrl(it)) {
                    getViewModel().handleClipUrl(1, url)
                } else {
                    getViewModel().handleClipUrl(2, url)
                }
            }
        }
    }

    private fun loadBookData() {
        // A stored id of 0 is treated as "no last-seen book", both here and in the statistics
        // branch below.
        binding.lastSeenTagIv.visibility =
            if (AppPreferences.lastSeenReadingBookId == 0) View.GONE else View.VISIBLE
        //获取本地上次阅读的那本书
        if (!bookLoaded) getViewModel().getLastSeenBook {
            setBookData(it, true)
        }

        //获取新的首页精读书籍信息
        getViewModel().getHomeBook {
            if (AppPreferences.lastSeenReadingBookId == 0) {
                Statistics.onNlogStatEvent("HJQ_004", "type_aireading_book", "1")
            } else {
                Statistics.onNlogStatEvent("HJQ_004", "type_aireading_book", "2")
            }
            setBookData(it, false)
        }
    }

    private fun loadIfVisible() {
        // Called from onHiddenChanged, onPause and onResume; it acts only when resumed is true and
        // hidden is false.
        if (resumed && !hidden) {
            loadBookData()
            //首页曝光
            Statistics.onNlogStatEvent("HJQ_001")
            PageTracker.setCurrentTab("4")
        }
    }

    private var hidden = false
    private var resumed = false
    /**
     * Set only in setBookData and never cleared here.
     */
    private var bookLoaded = false
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        loadIfVisible()
    }

    override fun onPause() {
        super.onPause()
        // resumed is cleared first, so this loadIfVisible call never loads.
        resumed = false
        loadIfVisible()
        getViewModel().onPagePause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        loadIfVisible()
    }

    private var moreView: View? = null

    /**
     * When isLastSeen is true, a fixed drawable is shown instead of the book's own cover.
     */
    private fun setBookData(info: ReadingBookInfoResponse, isLastSeen: Boolean) {
        bookLoaded = true
        val dirFlowLayout = binding.bookFlowLayout

        if (isLastSeen) {
            Glide.with(binding.lastSeenBookIv).load(com.quadalio.aihomework.R.drawable.reading_fragment_drawable).centerCrop()
                .transform(CenterCrop(), RoundedCorners(ScreenUtil.dp2px(AppHolder.getContext(), 8f)))
                .into(binding.lastSeenBookIv)
        } else {
            var res: Bitmap? = null
            Log.i(
                "ReadingFragment",
                "Info.lastSeenReadingBookId :${AppPreferences.lastSeenReadingBookId}, info.id :${info.id}"
            )
            // A cached cover is tried only when the book is the one stored as last seen.
            if (AppPreferences.lastSeenReadingBookId == info.id) {
                runCatching {
                    // The file is read even when preferences hold base64; if it is missing and
                    // readBytes throws, runCatching ends the whole attempt.
                    val fileBase = Base64Util.encode(FileUtil.readBytes(AppPreferences.readingBookCoverPath))
                    // Prefers the base64 in preferences and falls back to the file bytes
                    // re-encoded.
                    val picBase = AppPreferences.lastSeenBookCoverBase64 ?: fileBase
                    // A data URL such as "data:image/jpeg;base64,QUJD" splits on the comma into
                    // two parts, and "QUJD" is decoded; a string with no comma is decoded whole.
                    res = if (picBase.startsWith("data:image")) {
                        val arr = picBase.split(",")
                        if (arr.size > 1) {
                            Base64.decode(arr[1], Base64.DEFAULT)
                        } else {
                            Base64.decode(picBase, Base64.DEFAULT)
                        }
                    } else {
                        Base64.decode(picBase, Base64.DEFAULT)
                    }?.let { BitmapFactory.decodeByteArray(it, 0, it.size).apply {
                        Log.i("ReadingFragment", "res :${this}")
                    } }
                    // Runs in the global scope, so it can outlive this fragment; the cover is
                    // written only when it came from preferences, not back to the file it was read
                    // from.
                    ServiceLocator.globalCoroutinesScope.launch(Dispatchers.IO) {
                        if(AppPreferences.lastSeenBookCoverBase64 != null) {
                            Log.i("ReadingFragment", "writetoFile :${AppPreferences.readingBookCoverPath}")
                            kotlin.runCatching {
                                BitmapSaver.save(res, File(AppPreferences.readingBookCoverPath),100)
                            }.onFailure {
                                Log.i("ReadingFragment", "write file error ${it.message}")
                            }
                        }
                    }
                }.onFailure {
                    Log.i("ReadingFragment","error ${it.message}")
                }
            }

            // If no local cover was decoded, Glide loads info.coverImg; the same shape is shown
            // while loading and on failure.
            Glide.with(binding.lastSeenBookIv).load(res ?: info.coverImg).centerCrop()
                .transform(CenterCrop(), RoundedCorners(ScreenUtil.dp2px(AppHolder.getContext(), 8f)))
                .placeholder(R.drawable.bg_shape_f6f8fa)
                .error(R.drawable.bg_shape_f6f8fa)
                .into(binding.lastSeenBookIv)
        }
        binding.bookFlowLayout.visibility = View.VISIBLE
        // Clearing first also detaches moreView, so adding it again below does not fail because it
        // already has a parent.
        binding.bookFlowLayout.removeAllViews()
        // A null dirs list leaves only the "more" chip.
        info.dirs?.forEach {
            dirFlowLayout.addView(createDirView(binding.bookFlowLayout, it))
        }
        binding.bookFlowLayout.addView(moreView)
    }

    private fun createMoreView(parent: ViewGroup?): View? {
        return LayoutInflater.from(parent?.context)
            .inflate(com.quadalio.aihomework.R.layout.reading_fragment_layout, parent, false)?.apply {
                // Tapping the chip opens the book list through the view model.
                setOnClickListener { onMoreClick(this@ReadingFragment, it) }
            }
    }

    private fun createDirView(parent: ViewGroup?, dir: BookDir): View? {
        return LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_book_dir, parent, false)?.apply {
                // Each chip shows its directory name and captures that dir for its click handler.
                findViewById<TextView>(R.id.tv_bookTitle_nbdi)?.text = dir.name
                setOnClickListener { onDirClick(this@ReadingFragment, dir, it) }
            }
    }
}

private fun onMoreClick(fragment: ReadingFragment, view: View) {
    fragment.getViewModel().openBookList()
}

/**
 * The id and name come from the dir captured when the chip was inflated.
 */
private fun onDirClick(fragment: ReadingFragment, dir: BookDir, view: View) {
    fragment.getViewModel().openBookDir(dir.id, dir.name)
}
