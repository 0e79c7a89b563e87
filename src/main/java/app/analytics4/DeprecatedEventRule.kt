package app.analytics4

/**
 * 废弃事件配置规则，记录事件下被废弃的属性
 */
class DeprecatedEventRule(
    /**
     * 事件名（对应配置 json 的 key）
     */
    val eventName: String, deprecateParams: ArrayList<String>
) {
    /**
     * 废弃属性列表（对应 deprecated_param）
     */
    var deprecatedParams: List<String> = deprecateParams
}
