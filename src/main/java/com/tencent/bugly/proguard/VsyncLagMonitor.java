/*
 * Detects main-thread lag from the gap between consecutive frame callbacks. Each doFrame closes
 * the previous interval through checkFrameLag, which hands the elapsed time to endDetection. It
 * then records the current time and calls beginDetection to open the next interval. start and
 * resume register with FrameManager to receive frames; pause and stop unregister, and pause also
 * closes the pending interval so paused time is not counted as one long frame gap.
 */
package com.tencent.bugly.proguard;

import android.os.Looper;
import android.os.SystemClock;

import com.tencent.bugly.common.looper.FrameManager;
import com.tencent.bugly.common.looper.IFrame;
import com.tencent.rmonitor.common.logger.Logger;

/**
 * 主线程卡顿检测：通过相邻两次帧回调的时间间隔判断是否发生卡顿。
 */
public class VsyncLagMonitor extends FrameMonitorBase implements IFrame, MonitorListener {

    public static final String TAG = "RMonitor_lag_vsync";

    public final LagSampler lagSampler;

    public long lastFrameTime = 0;

    public VsyncLagMonitor(MonitorContext context) {
        super(context);
        lagSampler = new LagSampler(this);
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void onMessage(String msg) {
        // do nothing
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        long nowMillis = SystemClock.uptimeMillis();
        // checkFrameLag zeroes lastFrameTime, so the next line must restore it; e.g. frames at
        // 1000 and 1120 ms report a 120 ms interval ending at 1120.
        checkFrameLag(nowMillis);
        lastFrameTime = nowMillis;

        beginDetection(nowMillis);
    }

    @Override
    public Thread getMonitoredThread() {
        Looper mainLooper = Looper.getMainLooper();
        // Returns null instead of throwing if no main looper is available.
        return mainLooper == null ? null : mainLooper.getThread();
    }

    @Override
    public void onBackground() {
        pause();
    }

    @Override
    public void onForeground() {
        resume();
    }

    @Override
    public void pause() {
        super.pause();

        FrameManager.Companion.unRegister(this);

        // 暂停时对最后一帧进行检测，并清空上一帧时间。
        long now = SystemClock.uptimeMillis();
        // Closing the interval here zeroes lastFrameTime, so the first frame after resume opens a
        // fresh interval and reports nothing.
        checkFrameLag(now);
        Logger.INSTANCE.d(TAG, "pause");
    }

    @Override
    public void resume() {
        super.resume();
        FrameManager.Companion.register(this);
        Logger.INSTANCE.d(TAG, "resume");
    }

    @Override
    public void start() {
        super.start();

        lagSampler.start();

        FrameManager.Companion.register(this);

        Logger.INSTANCE.d(TAG, "start");
    }

    @Override
    public void stop() {
        FrameManager.Companion.unRegister(this);

        lagSampler.stop();

        super.stop();
        Logger.INSTANCE.d(TAG, "stop");
    }

    public final void checkFrameLag(long nowTimeMillis) {
        // Zero means no open interval, so the first frame after start or pause measures nothing.
        if (lastFrameTime != 0) {
            endDetection(nowTimeMillis, nowTimeMillis - lastFrameTime);
        }
        lastFrameTime = 0;
    }
}
