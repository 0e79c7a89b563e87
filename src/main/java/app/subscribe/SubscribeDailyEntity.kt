package app.subscribe

/**
 * Per-day popup counters, serialized to JSON and stored as one preference string.
 */
data class SubscribeDailyEntity(
    val dailyDay: String, // 日期
    var splashCount: Int = 0, // 冷热启动弹出数量
    var profileCount: Int = 0, // 点亮profile弹出数量
    val plusCount: Int = 0, // 点击加号弹出数量
    var lastSplashShowDay: String? = null // 上次冷热启动弹出日期
)
