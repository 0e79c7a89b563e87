/*
 * Records wall-clock timestamps for the app's launch phases: attachBaseContext, Application
 * onCreate, each named initializer, and MainActivity onCreate, onStart and onResume. Each phase is
 * also mirrored as a Bugly launch span. All state lives in this object's fields; the trace methods
 * write them and reportAppLaunchCost reads them once to build one log message and one statistics
 * event. traceAttachBaseContext(true) must run first because it sets the baseline timestamp. The
 * report is meaningful only after the first MainActivity resume has ended, since that sets the end
 * point. The MainActivity trace methods and the record methods keep only the first value they see.
 */
package com.quadalio.aihomework.utils

import android.os.SystemClock
import com.tencent.bugly.launch.AppLaunchProxy
import com.syronix.baseutil.BaseUtilConfig
import com.dradenor.nlog.statistics.Statistics
import java.lang.System.currentTimeMillis
import java.text.SimpleDateFormat
import java.util.Date
import app.chat.LogUtil2
import app.util.StorageDirs

object AppLaunchTracker {
    /**
     * Converts the process start from the uptime clock to the wall clock, so it can be compared
     * with the currentTimeMillis stamps below. It subtracts the time since process start (uptime
     * now minus start uptime) from now. Example: now 1,000,000, uptime 50,000, start uptime 48,000
     * gives 2,000 ms elapsed, so the result is 998,000.
     */
    private fun getProcessStartTimeMillis(): Long {
        val now = currentTimeMillis()
        val elapsedRealtime = SystemClock.uptimeMillis()
        val startTimeRealtime: Long = android.os.Process.getStartUptimeMillis()
        val pastTime = elapsedRealtime - startTimeRealtime
        return now - pastTime
    }

    // 记录 Application 的 attachBaseContext 阶段的开始和结束时间
    private var attachBaseContextStartTime: Long = 0
    private var attachBaseContextEndTime: Long = 0

    // 记录 Application 的 onCreate 阶段的开始和结束时间
    private var onAppCreateStartTime: Long = 0
    private var onAppCreateEndTime: Long = 0

    // 用于存储 Initializer 的开始时间
    private var initializerStartTimes = hashMapOf<String, Long>()

    // 每个 Initializer 的执行耗时
    private var initializerResults = hashMapOf<String, Pair<Long, Long>>()

    // MainActivity 相关的开始、结束时间
    private var mainActivityCreateStartTime = 0L
    /**
     * Each of these stays 0 until its phase is first seen, and the trace methods treat 0 as "not
     * yet recorded". So only the first start and the first end of each phase are kept, even if
     * these methods are called again later.
     */
    private var mainActivityCreateEndTime = 0L
    private var mainActivityStartStartTime = 0L
    private var mainActivityStartEndTime = 0L
    private var mainActivityResumeStartTime: Long = 0
    private var mainActivityResumeEndTime: Long = 0

    // 应用启动的时间戳
    private var appStartTimestamp: Long = 0

    // 记录首次界面可见的时间
    private var firstResumeTime: Long = 0


    // 记录application 的耗时过程
    private var initializerOperationCosts = hashMapOf<String, Long>()
    /**
     * Each map keeps the first cost per event name, because the record methods below never
     * overwrite. They are printed with HashMap's toString, so entries do not appear in insertion
     * order.
     */
    private var appOperationCosts = hashMapOf<String, Long>()
    private var mainActivityOperationCosts = hashMapOf<String, Long>()

    // ========== 各阶段的方法用于记录时间 ==========

    // 跟踪 attachBaseContext 阶段的开始和结束时间
    fun traceAttachBaseContext(isStart: Boolean) {
        if (isStart) {
            attachBaseContextStartTime = currentTimeMillis()
            // The attach start is the baseline for totalCost and for the line written to the TEST
            // file. The gap from the estimated process start up to this point becomes
            // beforeAttachBaseContextCost.
            appStartTimestamp = attachBaseContextStartTime
            AppLaunchProxy.getAppLaunch().spanStart("onAttachBaseContext", null)
        } else {
            attachBaseContextEndTime = currentTimeMillis()
            AppLaunchProxy.getAppLaunch().spanEnd("onAttachBaseContext")
        }
    }

    // 跟踪 Application 的 onCreate 阶段的开始和结束时间
    fun traceOnAppCreate(isStart: Boolean) {
        if (isStart) {
            onAppCreateStartTime = currentTimeMillis()
            AppLaunchProxy.getAppLaunch().spanStart("onAppCreate", null)
        } else {
            onAppCreateEndTime = currentTimeMillis()
            AppLaunchProxy.getAppLaunch().spanEnd("onAppCreate")
        }
    }

    // 跟踪 Initializer 的开始和结束时间
    fun traceInitializer(initializerName: String, isStart: Boolean) {
        if (isStart) {
            // Initializer 执行开始时记录时间
            initializerStartTimes[initializerName] = currentTimeMillis()
            AppLaunchProxy.getAppLaunch().spanStart("initializer_$initializerName", null)
        } else {
            // 获取 Initializer 开始时间
            val startTime = initializerStartTimes[initializerName] ?: 0L
            // 计算耗时并记录
            initializerResults[initializerName] = startTime to (currentTimeMillis() - startTime)

            AppLaunchProxy.getAppLaunch().spanEnd("initializer_$initializerName")
        }
    }


    // 跟踪 MainActivity onCreate 阶段的开始和结束时间
    fun traceMainActivityCreate(isStart: Boolean) {
        if (isStart) {
            // Only the first onCreate is measured; later calls leave both the stamps and the span
            // untouched.
            if (mainActivityCreateStartTime == 0L) {
                mainActivityCreateStartTime = currentTimeMillis()
                AppLaunchProxy.getAppLaunch().spanStart("onMainActivityCreate", null)
            }
        } else {
            if (mainActivityCreateEndTime == 0L) {
                mainActivityCreateEndTime = currentTimeMillis()
                AppLaunchProxy.getAppLaunch().spanEnd("onMainActivityCreate")
            }
        }
    }

    // 跟踪 MainActivity onStart 阶段的开始和结束时间
    fun traceMainActivityStart(isStart: Boolean) {
        if (isStart) {
            if (mainActivityStartStartTime == 0L) {
                mainActivityStartStartTime = currentTimeMillis()
                AppLaunchProxy.getAppLaunch().spanStart("onMainActivityStart", null)
            }
        } else {
            if (mainActivityStartEndTime == 0L) {
                mainActivityStartEndTime = currentTimeMillis()
                AppLaunchProxy.getAppLaunch().spanEnd("onMainActivityStart")
            }
        }
    }

    // 跟踪 MainActivity onResume 阶段的开始和结束时间
    fun traceMainActivityResume(isStart: Boolean) {
        if (isStart) {
            if (mainActivityResumeStartTime == 0L) {
                mainActivityResumeStartTime = currentTimeMillis()
                AppLaunchProxy.getAppLaunch().spanStart("onMainActivityResume", null)
            }
        } else {
            if (mainActivityResumeEndTime == 0L) {
                mainActivityResumeEndTime = currentTimeMillis()

                // 记录第一次 onResume 的时间
                if (firstResumeTime == 0L) {
                    firstResumeTime = currentTimeMillis()

                    // For version names containing "TEST", this appends the launch duration as one
                    // line to a per-day file in the log directory, named by yyyyMMdd. The append
                    // flag keeps earlier launches of the same day. Example: an attach at 10,000
                    // and a first resume at 12,350 write "2350".
                    if (AppUtils.versionName.contains("TEST")) {
                        BaseUtilConfig.writeStringToFile(
                            "${
                                StorageDirs.logDir.toDirectory()
                                    .absolutePath
                            }/${
                                SimpleDateFormat("yyyyMMdd")
                                    .format(Date())
                            }.txt",
                            "${firstResumeTime - appStartTimestamp}\n",
                            true
                        )
                    }

                    AppLaunchProxy.getAppLaunch().spanEnd("onMainActivityResume")
                }
            }
        }
    }

    /**
     * Set on the first report and never reset, so any later call to reportAppLaunchCost returns at
     * once.
     */
    private var costReported = false
    /**
     * Public and not written here; the report sends whatever value it holds at that moment, or 0
     * if nothing set it.
     */
    var installCost=0L

    // 报告应用启动耗时
    fun reportAppLaunchCost() {
        if (costReported) {
            return
        }
        costReported = true

        var initializerResultStr = ""
        // Zero means no initializer seen yet. The two values track the earliest start and the
        // latest end across all initializers.
        var firstStartTime = 0L
        var lastEndTime = 0L
        // 在收集每个 Initializer 耗时时，存储最早开始和最晚结束的时间
        initializerResults.forEach { (name, timePair) ->
            val startTime = timePair.first
            val cost = timePair.second

            // 更新最早开始时间
            firstStartTime =
                if (startTime < firstStartTime || firstStartTime == 0L) startTime else firstStartTime

            // 更新最晚结束时间，注意 startTime + cost 得到 endTime
            val endTime = startTime + cost
            lastEndTime = if (endTime > lastEndTime) endTime else lastEndTime

            initializerResultStr += "\t\t$name -> startTime :" + startTime + ",endTime :" + endTime + ",cost:" + cost + "\n"
        }

        // 计算 initializerCost：从最早开始到最晚结束的总时间
        val initializerCost = lastEndTime - firstStartTime
        initializerResultStr = "startTime :" + firstStartTime + ",endTime :" + lastEndTime + "," +
                " cost :" + initializerCost + "\n" + initializerResultStr

        // 计算 beforeAttachBaseContextCost
        val processStartTime = getProcessStartTimeMillis()
        // The gap from process start to attach start. It is clamped to 0 because the estimate from
        // getProcessStartTimeMillis can land after appStartTimestamp.
        val appAttachBaseContextCost = appStartTimestamp -

                processStartTime
        val appAttachBaseContextCostSafe =
            if (appAttachBaseContextCost < 0) 0L else appAttachBaseContextCost


        // 计算应用总耗时
        val totalCost = firstResumeTime - appStartTimestamp
        val buglyTotalCost = firstResumeTime - processStartTime
        // 计算其他耗时信息
        val appAttachBaseContextCost1 = attachBaseContextEndTime - attachBaseContextStartTime
        val appOnCreateCost = onAppCreateEndTime - onAppCreateStartTime
        // Runs from MainActivity onCreate start to onResume end, so onStart and the gaps between
        // the callbacks are included.
        val mainActivityCost = mainActivityResumeEndTime - mainActivityCreateStartTime

        // 计算 Initializer 和 Application、MainActivity 之间的时间间隔
        val interval1 = firstStartTime - attachBaseContextEndTime
        val interval2 = onAppCreateStartTime - lastEndTime
        val interval3 = mainActivityCreateStartTime - onAppCreateEndTime

        // 日志输出
        val logMessage = "启动相关耗时： appStartTime :" + processStartTime +
                ",start:" + appStartTimestamp + ",end" + ":" + firstResumeTime + ",totalCost:" +
                totalCost + ",buglyTotalCost :" + (buglyTotalCost) + ",beforeAttachBaseContextCost :" +
                (appAttachBaseContextCostSafe) + "\n" +
                "onAttachBaseContext 耗时信息 start:" + attachBaseContextStartTime +
                ",end:" + attachBaseContextEndTime + ",cost:" + appAttachBaseContextCost1 + "\n" +
                "Initializer耗时信息 : " + initializerResultStr + " \t\t,与onAttachBaseContext间隔 " + interval1 +
                "ms\n" +
                "onAppCreate 耗时信息 start:" + onAppCreateStartTime + ",end:" + onAppCreateEndTime +
                ",cost:" + appOnCreateCost + ",与Initializer间隔 " + interval2 + "ms\n" +
                "onMainActivityOnCreate 耗时信息 start:" + mainActivityCreateStartTime + ",end:" +
                mainActivityResumeEndTime +
                ",cost:" + mainActivityCost + ",与 AppCreate间隔 " + interval3 + "ms\n" +
                "App中的具体操作耗时信息 : " + (appOperationCosts) + "\n" +
                "Initializer中的具体操作（包括 5个子Initializer及其他逻辑）耗时信息 : " + (initializerOperationCosts) + "\n" +
                "MainActivity中的具体操作 : " + mainActivityOperationCosts + "\n"

        // The readable summary goes out under the LaunchUtil tag. reportEvent then logs the
        // parameters again before sending them.
        LogUtil2.f(
            "LaunchUtil",
            logMessage
        )
        // 上报数据
        reportEvent(
            "AppLaunchCost",
            "totalCost",
            totalCost.toString(),
            "buglyTotalCost",
            (buglyTotalCost).toString(),
            "beforeAttachBaseContextCost",
            appAttachBaseContextCostSafe.toString(),
            "appAttachBaseContextCost",
            appAttachBaseContextCost1.toString(),
            "initializerCost",
            initializerCost.toString(),
            "appOnCreateCost",
            appOnCreateCost.toString(),
            "mainActivityCost",
            mainActivityCost.toString(),
            "interval1",
            interval1.toString(),
            "interval2",
            interval2.toString(),
            "interval3",
            interval3.toString(),
            "appCostInfo",
            (appOperationCosts).toString(),
            "initializerCostInfo",
            (initializerOperationCosts).toString(),
            "mainCostInfo",
            (mainActivityOperationCosts).toString(),
            "applaunchInstallCost",
            installCost.toString()
        )
    }

    /**
     * The flat key/value list is first logged one entry per line, then spread unchanged into
     * Statistics.onNlogStatEvent.
     */
    fun reportEvent(event: String, vararg params: String) {
        LogUtil2.f(
            "LaunchUtil",
            "event :" + event + ",params :\n" + params.joinToString("\n")
        )
        Statistics.onNlogStatEvent(event, *params)
    }

    /**
     * Unlike the record methods, this sends its own event at once instead of waiting for
     * reportAppLaunchCost.
     */
    fun reportMethodCost(cost: Long, methodName: String) {
        reportEvent(
            "SLMethodCost",
            "methodName",
            methodName,
            "cost",
            cost.toString()
        )
    }

    // ========== 记录具体操作的耗时 ==========

    fun recordAppOperationCost(cost: Long, event: String) {
        // Repeats of the same event are ignored. Costs appear only in reportAppLaunchCost, so a
        // cost recorded after that report has run is never sent.
        if (!appOperationCosts.containsKey(event)) {
            appOperationCosts[event] = cost
        }
    }

    fun recordInitializerOperationCost(cost: Long, event: String) {
        if (!initializerOperationCosts.containsKey(event)) {
            initializerOperationCosts[event] = cost
        }
    }

    fun recordMainActivityOperationCost(cost: Long, event: String) {
        if (!mainActivityOperationCosts.containsKey(event)) {
            mainActivityOperationCosts[event] = cost
        }
        // This one event is also logged and sent at once as its own statistics event. That happens
        // on every call, even when the map already held a value for it.
        if (event == "AdStateManager:initTopOn") {
            LogUtil2.f(
                "LaunchUtil",
                "initTopOn cost :$cost"
            )
            Statistics.onNlogStatEvent("AppLaunchInitTopOnCost", "initTopOnCost", cost.toString())
        }
    }
}
