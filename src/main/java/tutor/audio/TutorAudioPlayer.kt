/*
 * Plays a growing list of audio URLs with two TrackingMediaPlayers: the front one plays clip
 * frontIndex while the back one prepares clip frontIndex + 1. playNext swaps them so the next clip
 * need not wait for preparation. addUrl feeds the list: the first URL starts playback, and later
 * ones either restart a player waiting past the last clip or fill the back player. onPrepared
 * tells the two players apart by reference, starting the front one or marking the back one ready,
 * and onCompletion advances or waits. The shared flags are cleared together in reset.
 */
package tutor.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log

import audio.AudioFocusHelper
import globals.AppGlobals as AppContextHolder
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tutor.BaseTutorFragment
import util.StateNames

class TutorAudioPlayer : MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener {

    companion object{
        private const val TAG = "TutorAudioPlayer"

        /**
         * A single shared instance, built by TutorAudioPlayerFactory on first access.
         * LazyThreadSafetyMode.NONE adds no locking, so that first access should happen on one
         * thread.
         */
        val lazyPlayer by lazy(LazyThreadSafetyMode.NONE, TutorAudioPlayerFactory)
    }

    val scope = CoroutineScope(Dispatchers.Main)


    /**
     * Clips in play order, indexed by frontIndex and backIndex. addUrl skips URLs that are already
     * present.
     */
    val urlList = arrayListOf<String>()

    var preloadEnabled = false //是否允许音源被预缓存 （加载后台播放列表预缓存）

    var listMode = false //自动播放列表模式
    /**
     * Set when the front clip ends on the last URL outside list mode. The next addUrl then calls
     * playNext, which plays the new URL directly.
     */
    var waitingSource = false//等待音源

    var frontPrepared: Boolean = false//前台播放器是否已准备好
    var backPrepared: Boolean = false//后台是否已经准备好，准备好时可直接切换播放器

    /**
     * Set by preloadBack whenever a next index exists and cleared when none does. backPrepared
     * separately records that the back player has finished preparing.
     */
    var backOccupied: Boolean = false//标识播放队列里面是否有新的语音
    var autoPlay: Boolean = true


    var audioController: AudioFocusHelper? = null
    var frontPlayer: TrackingMediaPlayer? = null
    var backPlayer: TrackingMediaPlayer? = null

    var callback: AudioPlayerCallback? = null
    var frontIndex = 0 //正在播放的index
    var backIndex = 0 //后台预加载的index


    init {
        prepare()
    }
    /**
     * Resets both indices and builds fresh players that route to this object's callbacks.
     * TrackingMediaPlayer reroutes setOnCompletionListener, so completion reaches the wrapper
     * first, which marks its state before onCompletion here runs.
     */
    fun prepare() {
        Log.e(TAG,"prepare")

        frontIndex = 0
        backIndex = 0

        frontPlayer = TrackingMediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(this@TutorAudioPlayer)
            setOnErrorListener(this@TutorAudioPlayer)
            setOnCompletionListener(this@TutorAudioPlayer)
        }

        backPlayer = TrackingMediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(this@TutorAudioPlayer)
            setOnErrorListener(this@TutorAudioPlayer)
            setOnCompletionListener(this@TutorAudioPlayer)
        }

        audioController = AudioFocusHelper().apply {
            runCatching {
                audioManager = AppContextHolder.application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
        }
    }

    /**
     * Returns an empty string for an empty list or an out-of-range index, e.g. index 3 with three
     * URLs. Callers treat a blank result as nothing to play.
     */
    fun getUrl(index: Int): String {
        if(urlList.isEmpty() || index < 0 || index >= urlList.size) {
            Log.e(TAG,"getUrl index=$index, no url")
            return ""
        }

        val url = urlList[index]
        Log.e(TAG,"getUrl index=$index, url=$url")
        return url
    }

    fun addUrl(url: String) {
        if(urlList.contains(url)) {
            return
        }

        urlList.add(url)
        Log.e(TAG,"addUrl $url, size=${urlList.size}}")
        // The first URL starts playback at once. play's own preloadBack finds no second clip (0 +
        // 1 > 1 - 1) and clears backOccupied.
        if(urlList.size == 1) {
            if(!url.isBlank()) {//立刻播放
                play(url)
            }
        } else {
            if (waitingSource) {//等待前台播放结束，本次添加后，立马尝试播放下一个
                playNext()
            } else if(preloadEnabled && !backOccupied) {//加载后台播放列表预缓存
                preloadBack()
            }
        }
    }

    /**
     * Already true inside onCompletion, because TrackingMediaPlayer sets PLAYBACK_COMPLETED before
     * it forwards completion.
     */
    fun isPlaybackCompleted(): Boolean {
        return frontPlayer?.state == PLAYBACK_COMPLETED
    }


    //暂停播放并放弃系统焦点
    fun pause() {
        val state0 = frontPlayer?.state ?: 0

        Log.e(TAG,"pause state=${StateNames.describeState(state0)}, frontIndex=$frontIndex, backIndex=$backIndex")

        if(frontPlayer?.state == STARTED) {
            frontPlayer?.pause()
            audioController?.abandonFocus()
        }
    }

    fun stop(resetStatus: Boolean = false) {
        val state0 = frontPlayer?.state ?: 0

        Log.e(TAG,"stop state=${StateNames.describeState(state0)}, frontIndex=$frontIndex, backIndex=$backIndex")

        // A paused player, or one that is prepared but not started, is left as it is. Focus is
        // given up only when resetStatus is true, as it is when reset calls this.
        if(frontPlayer?.state == STARTED &&
            frontPlayer?.isPlaying == true
        ) {
            frontPlayer?.stop()
            if(resetStatus) {
                audioController?.abandonFocus()
            }
        }
    }


    fun resume() {
        val state0 = frontPlayer?.state ?: 0

        Log.e(TAG,"resume state=${StateNames.describeState(state0)}, frontIndex=$frontIndex, backIndex=$backIndex")

        // Only a PAUSED player resumes. A player halted by stop reads STOPPED and is not restarted
        // here.
        if(frontPlayer?.state == PAUSED) {
            audioController?.requestFocus()//重新申请焦点
            frontPlayer?.start()
        }
    }

    fun play(url: String) {
        Log.e(TAG,"play frontIndex=$frontIndex, backIndex=$backIndex, url=$url")

        // Any exception from reset, setDataSource or prepareAsync is logged and reported through
        // callback.onPlaybackStart.
        runCatching {
            frontPlayer?: TrackingMediaPlayer().apply {  //为空时才新建播放器
                frontPlayer = this
            }


            frontPlayer?.reset()
            frontPlayer?.setDataSource(url)
            frontPlayer?.isLooping = false
            // Playback begins later in onPrepared, which sees mp == frontPlayer and starts the
            // player unless one of its checks returns first.
            frontPlayer?.prepareAsync()

            preloadBack()
        }.onFailure {
            Log.e(TAG,"play error=${it.message}")
            callback?.onPlaybackStart()
        }
    }

    fun playNext() {
        frontIndex++

        Log.e(TAG,"playNext frontIndex=$frontIndex, backIndex=$backIndex, backPrepared=$backPrepared")
        if(backPrepared) {
            Log.e(TAG,"playNext backPrepared")

            // The old front player is stopped before the swap. After the swap the preloaded player
            // starts at once, and the old player becomes the back player that preloadBack reloads
            // with frontIndex + 1.
            stop()
            switchPlayer() //及时切换前后台播放器
            frontPlayer?.start() //直接原地开始播放

            preloadBack() //后台持续准备
            // Cleared after preloadBack because prepareAsync reports readiness later, through
            // onPrepared, which sets this again for the new back player.
            backPrepared = false

            callback?.onTrackStarted(frontIndex)//通知前台当前播放的index
        } else if(waitingSource) {
            Log.e(TAG,"playNext waitingSource")

            // No preloaded player exists here, so the clip at the already advanced frontIndex is
            // loaded fresh into the front player.
            stop()
            val url = getUrl(frontIndex)
            if(!url.isBlank()) {
                play(url)
            }

            waitingSource = false
        } else if(backOccupied) {
            Log.e(TAG,"playNext backOccupy")

            // The back player is still preparing. After the swap it is the front player, so its
            // pending onPrepared takes the front branch and starts it.
            switchPlayer() //及时切换前后台播放器
            preloadBack() //后台持续准备

            (callback as BaseTutorFragment<*>?)?.playLoading()
        }
    }


    fun preloadBack() {
        Log.e(TAG,"preload 1 frontIndex=$frontIndex, backIndex=$backIndex, urlList.size=${urlList.size}")
        runCatching {
            // Stops when no later clip exists, e.g. frontIndex 2 with three URLs gives 3 > 2.
            // Returning inside the inline runCatching exits preloadBack itself.
            if ((frontIndex + 1) > (urlList.size - 1)) {
                backOccupied = false
                return //已经播到头了
            }

            backIndex = frontIndex + 1//解析新的位置
            Log.e(TAG,"preload 2 frontIndex=$frontIndex, backIndex=$backIndex, urlList.size=${urlList.size}")

            //后台播放器预加载下一段
            getUrl(backIndex).takeIf { !it.isBlank() }?.let { it ->
                backPlayer ?: TrackingMediaPlayer().apply {  //为空时才新建播放器
                    backPlayer = this
                }


                // Reset to IDLE first, because MediaPlayer accepts setDataSource only in the idle
                // state.
                backPlayer?.reset()
                backPlayer?.setDataSource(it)
                backPlayer?.isLooping = false
                backPlayer?.prepareAsync()
            }


            backOccupied = true
        }
    }

    fun switchPlayer() {
        Log.e(TAG,"switchPlayer frontIndex=$frontIndex, backIndex=$backIndex")
        val temp = frontPlayer
        frontPlayer = backPlayer
        backPlayer = temp
    }

    /**
     * Afterwards both players are kept in IDLE, the flags are at their defaults and the list is
     * empty, so addUrl starts a new sequence at index 0.
     */
    fun reset() {
        stop(true)

        frontPlayer?.reset()
        backPlayer?.reset()

        frontIndex = 0
        backIndex = 0

        listMode = false//自动播放列表模式

        waitingSource = false
        backPrepared = false
        backOccupied = false

        frontPrepared = false
        autoPlay = true

        urlList.clear()
    }

    /**
     * The screen that played the clips has gone: the clips are forgotten, both players are let go
     * on the main thread, and the screen is told nothing more. [prepare] makes new players.
     */
    fun release() {
        reset()
        scope.launch(block = ReleaseMediaPlayerCoroutine(frontPlayer, null) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = ReleaseMediaPlayerTask(backPlayer, null) as suspend CoroutineScope.() -> Unit)
        // Both player references were passed as arguments before these fields are nulled, so the
        // launched blocks still receive the players.
        frontPlayer = null
        backPlayer = null
        callback = null
    }

    //************************MediaPlayer Callback************************//
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.e(TAG,"onError frontIndex=$frontIndex, backIndex=$backIndex, what=$what")

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        callback?.onPlaybackStart()

        return true
    }

    override fun onPrepared(mp: MediaPlayer?) {
        Log.e(TAG,"onPrepared, frontIndex=$frontIndex, backIndex=$backIndex, duration=${mp?.duration}")

        if(mp == frontPlayer)  {
            Log.e(TAG,"onPrepared, frontPlayer")

            // When sseErrored is true this returns before frontPrepared is set. The background and
            // autoPlay checks below return after it is set, so it stays true.
            if(((callback as BaseTutorFragment<*>?)?.getTutorData()?.sseErrored == true)) { //sse出错时拦截
                Log.e(TAG,"onPrepared, frontPlayer sseError")
                return
            }

            frontPrepared = true

            if((callback as TutorVideoFragmentNew?)?.getTutorData()?.isInBackground == true ){ //页面在后台时不播放
                Log.e(TAG,"onPrepared, background")
                return
            }

            if(!autoPlay) {
                Log.e(TAG,"onPrepared, autoPlay closed")
                return
            }

            Log.e(TAG,"onPrepared, start play")
            Log.e(TAG,"frontPlayerStart# frontPrepared=$frontPrepared")

            if(frontPrepared) {
                //系统焦点-停止其他app的音乐
                audioController?.requestFocus()

                frontPlayer?.start()

                callback?.onTrackStarted(frontIndex) //通知前台当前播放的index

                frontPrepared = false
            }
        }else if(mp == backPlayer) {
            Log.e(TAG,"onPrepared, backPlayer")

            backPrepared = true
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {

        // Non-null only when a callback exists, and then only after that callback has been told
        // that the clip at frontIndex ended. Without a callback nothing advances.
        val autoNext = callback?.let {
            it.onTrackCompleted(frontIndex)
            true
        }

        Log.e(TAG,"onCompletion frontIndex=$frontIndex, backIndex=$backIndex, urlList.size=${urlList.size}, autoNext=$autoNext")

        // The last clip has ended once frontIndex reaches size - 1, e.g. index 2 of three URLs.
        if(urlList.isEmpty() ||
           frontIndex >= (urlList.size - 1)) { //到头了
            Log.e(TAG,"onCompletion frontIndex=$frontIndex, backIndex=$backIndex, no next")


            if (listMode) {//全览模式
                callback?.onPlaybackStop(frontIndex)
            } else { //等待额外的新音源
                waitingSource = true



                (callback as BaseTutorFragment<*>?)?.playLoading()
            }
        } else {//进行下一段
            if(callback != null && //由callback决定是否自动播放下一段
                callback!!.isVideoAvailable() &&
                autoNext == true
            ) {
                playNext()
            }
        }
    }

}
