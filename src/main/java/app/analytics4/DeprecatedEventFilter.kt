/*
 * Holds deprecation rules read from app config and drops fully deprecated tracking events from a
 * batch. loadDeprecatedEvents fills deprecatedEventNames with events flagged is_deprecated_event
 * and fills events with per-event parameter rules. filterDeprecatedEvents then removes matching
 * Logger2 entries from the caller's list in place, and does so only while enabled is true. Both
 * methods return early when CrashGuard reports them as tracked, and both hand unexpected
 * throwables to CrashGuard.
 */
package app.analytics4

import app.log.Logger2
import app.crash.CrashGuard
import auth.cache.SdkContextProvider
import config.AppConfigManager
import config.JsonMapUtils
import org.json.JSONObject

/**
 * 废弃事件过滤器
 * 配置支持两种类型的废弃事件：
 * 1. 完全废弃：事件被完全废弃（is_deprecated_event=true）
 * 2. 属性废弃：事件的特定属性被废弃（deprecated_param包含废弃属性列表）
 */
object DeprecatedEventFilter {
    /**
     * 是否启用过滤功能
     */
    @JvmField
    var enabled: Boolean = false

    /**
     * 废弃事件规则列表
     */
    @JvmField
    val events = ArrayList<DeprecatedEventRule>()

    /**
     * 废弃事件名称集合（用于快速判断完全废弃的事件）
     */
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    /**
     * 过滤废弃的埋点事件
     * 如果事件被完全废弃（is_deprecated_event=true），直接移除
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<Logger2>) {
        if (CrashGuard.isTracked(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            // 判断功能开关，避免不必要的过滤操作
            if (!enabled) return

            // Removing through the iterator avoids ConcurrentModificationException on the caller's
            // list. Events that only have parameter rules are left untouched here.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val logger2 = iterator.next()
                // 使用eventName作为事件ID
                val eventName = logger2.eventName

                // 检查是否为完全废弃的事件
                if (deprecatedEventNames.contains(eventName)) {
                    // 如果事件被完全废弃，直接移除整个埋点
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.report(DeprecatedEventFilter::class.java, t)
        }
    }

    /**
     * 加载废弃事件配置
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isTracked(this)) {
            return
        }
        try {
            var jsonStr: String? = null
            var obj: JSONObject? = null

            // 获取配置
            val appConfig = AppConfigManager.querySettings(
                SdkContextProvider.getAppId(), false
            ) ?: return

            jsonStr = appConfig.getEventConfig()
            // A missing or empty config returns before anything is cleared, so the previous rules
            // stay in place.
            if (jsonStr == null || jsonStr.length <= 0) return

            obj = JSONObject(jsonStr)

            // Clearing happens only after the string parsed, so a malformed config leaves the
            // previous rules intact.
            events.clear()
            deprecatedEventNames.clear()

            // 遍历JSON对象的所有键值对
            val keys = obj.keys()
            while (keys.hasNext()) {
                val eventId = keys.next()
                // A value that is not a JSON object makes getJSONObject throw. That ends the load
                // in the silent Exception catch, leaving both collections only partly rebuilt.
                val eventConfig = obj.getJSONObject(eventId) ?: continue

                // 检查是否是完全废弃的事件
                if (eventConfig.optBoolean("is_deprecated_event")) {
                    // 完全废弃事件，添加到快速查找集合
                    deprecatedEventNames.add(eventId)
                } else {
                    // 事件属性废弃，创建规则并解析废弃参数列表
                    val deprecatedParamsJson = eventConfig.optJSONArray("deprecated_param")
                    val deprecatedParams = ArrayList<String>()

                    // Every event without is_deprecated_event gets a rule, with an empty parameter
                    // list when deprecated_param is absent.
                    val rule = DeprecatedEventRule(eventId, deprecatedParams)

                    // 解析deprecated_param数组中的属性名
                    if (deprecatedParamsJson != null) {
                        rule.deprecatedParams = JsonMapUtils.toStringList(
                            deprecatedParamsJson
                        )
                    }

                    events.add(rule)
                }
            }
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }
}
