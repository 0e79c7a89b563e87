/*
 * Holds per-event parameter rules read from the app config JSON and answers lookups against them.
 * loadRules treats each top-level key as an event name. It keeps a RestrictiveEventRule when that
 * entry has a restrictive_param object, and records the name in processEventNames when the entry
 * has a process_event_name field. The two lookup methods only read these shared collections, so
 * they see whatever the last loadRules left. While CrashGuard.isTracked(this) is true, every
 * method returns its default without touching them.
 */
package app.analytics3

import app.crash.CrashGuard
import auth.cache.SdkContextProvider
import config.AppConfig
import config.AppConfigManager
import config.JsonMapUtils
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveEventRegistry {
    @JvmField
    val restrictiveRules = ArrayList<RestrictiveEventRule>()
    @JvmField
    var initialized = false

    @JvmField
    val processEventNames = CopyOnWriteArraySet<String>()

    /**
     * Returns the value stored under paramName in the first rule whose eventName matches, or null
     * when nothing matches or paramName is null. Example: after loading
     * {"purchase":{"restrictive_param":{"email":…}}}, ("purchase","email") returns what
     * JsonMapUtils.toMap stored for "email". Exceptions are swallowed; other Throwables go to
     * CrashGuard.report.
     */
    fun getRestrictiveParam(eventName: String?, paramName: String?): String? {
        if (CrashGuard.isTracked(this)) return null
        try {
            for (restrictiveEventRule in ArrayList(restrictiveRules)) {
                if (restrictiveEventRule != null && eventName == restrictiveEventRule.eventName) {
                    for (next in restrictiveEventRule.restrictiveParams.keys) {
                        if (paramName == next) {
                            return restrictiveEventRule.restrictiveParams[next]
                        }
                    }
                }
            }
        } catch (th: Exception) {
            //ignored
        } catch (th: Throwable) {
            CrashGuard.report(this, th)
        }
        return null
    }

    fun loadRules() {
        if (CrashGuard.isTracked(this)) return
        //读配置
        val appConfig: AppConfig
        try {
            val context = SdkContextProvider.getContext()
            appConfig = AppConfigManager.getAppConfig(context, false) ?: return
        } catch (e: Exception) {
            return
        } catch (th2: Throwable) {
            CrashGuard.report(this, th2)
            return
        }
        var configJson: String?
        try {
            configJson = appConfig.configJson
            if (configJson == null || configJson.isEmpty()) return
        } catch (e2: Exception) {
            return
        } catch (th3: Throwable) {
            CrashGuard.report(this, th3)
            return
        }
        val jSONObject: JSONObject
        try {
            jSONObject = JSONObject(configJson)
        } catch (e5: Exception) {
            return
        } catch (th6: Throwable) {
            CrashGuard.report(this, th6)
            return
        }

        //每次加载配置先清空已有规则
        try {
            // Clearing happens only after the JSON parsed, so a missing, empty or malformed config
            // keeps the previous rules.
            restrictiveRules.clear()
        } catch (e3: Exception) {
            return
        } catch (th4: Throwable) {
            CrashGuard.report(this, th4)
            return
        }

        try {
            processEventNames.clear()
            val keys = jSONObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()

                // getJSONObject throws on a non-object value, which ends the loop and keeps the
                // entries read so far.
                val jSONObject2 = jSONObject.getJSONObject(key)
                if (jSONObject2 != null) {
                    val jSONObject3 = jSONObject2.optJSONObject("restrictive_param")
                    val restrictiveEventRule = RestrictiveEventRule(key, HashMap())
                    if (jSONObject3 != null) {
                        restrictiveEventRule.restrictiveParams = JsonMapUtils.toMap(jSONObject3)
                        restrictiveRules.add(restrictiveEventRule)
                    }

                    //收集处理事件！
                    if (jSONObject2.has("process_event_name")) {
                        // Added even without restrictive_param, so an event can be marked for
                        // processing without having a rule.
                        processEventNames.add(restrictiveEventRule.eventName)
                    }
                }
            }
        } catch (e4: Exception) {
            return
        } catch (th5: Throwable) {
            CrashGuard.report(this, th5)
        }
    }

    fun isProcessEventName(eventName: String?) = if (CrashGuard.isTracked(this)) false else try {
        //是否需要单独处理的事件
        processEventNames.contains(eventName)
    } catch (th: Throwable) {
        CrashGuard.report(this, th)
        false
    }
}
