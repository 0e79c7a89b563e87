/*
 * Describes the shape of a network reply: a list of shortcut entries and a list of ad placements,
 * built from nested data classes with no logic beyond what data classes generate. Each shortcut
 * carries an optional language card. Each ad placement pairs per-language text (Content) with
 * visual and link settings (ContentConfig).
 */
package com.quadalio.aihomework.data.network.model

/**
 * The list property is an ArrayList, so holders can change its contents, while adPlacementList is
 * exposed as a read-only List.
 */
data class GetShortcutListResponse(
    val list: ArrayList<ShortcutItem>,
    val adPlacementList: List<AdPlacement>
){
    data class ShortcutItem(
        val actionType: Int, //类型:1创作内容; 2一般问题; 3数学题目; 5翻译; 6语法检查; 7角色扮演; 22快速阅读; 15.单页面全文检查
        val sceneId: Int,
        val sceneName: String, //对应弹窗标题
        val ask: String, // 对应弹窗内容 自己处理i18n
        val action: Int, //对应各个入口的位置关系，倒序排列
        val languageCard: LanguageCard,
    )

    /**
     * One ad placement, with its activity start and end given as Int values alongside the
     * placement and activity ids.
     */
    data class AdPlacement(
        val adPlacementActivityEndTime: Int,
        val adPlacementActivityId: Int,
        val adPlacementActivityStartTime: Int,
        val adPlacementId: Int,
        val content: Content,
        val contentConfig: ContentConfig
    )

    /**
     * Languages is a var, the only property here that can be reassigned after construction, and
     * doing so changes this card's equals and hashCode.
     */
    data class LanguageCard(
        var languages: List<String>,
        val shortcutId: Int,
        val template: String,
    )

    /**
     * Each text part is a list whose entries carry their own language tag.
     */
    data class Content(
        val button: List<Button>,
        val mainBody: List<MainBody>,
        val subHeading: List<SubHeading>,
        val title: List<Title>
    )

    data class ContentConfig(
        val chatShortcutBackground: ChatShortcutBackground,
        val chatShortcutContent: ChatShortcutContent,
        val chatShortcutEmojiIcon: ChatShortcutEmojiIcon,
        val chatShortcutIcon: ChatShortcutIcon
    )


    /**
     * Button, MainBody, SubHeading and Title have identical fields but are distinct types, so
     * equal-looking instances of two of them never compare equal.
     */
    data class Button(
        val color: String,
        val isBold: Int,
        val language: String,
        val text: String
    )

    data class MainBody(
        val color: String,
        val isBold: Int,
        val language: String,
        val text: String
    )

    data class SubHeading(
        val color: String,
        val isBold: Int,
        val language: String,
        val text: String
    )

    data class Title(
        val color: String,
        val isBold: Int,
        val language: String,
        val text: String
    )

    data class ChatShortcutBackground(
        val darkColor: String,
        val lightColor: String
    )

    data class ChatShortcutContent(
        val i18nMsgUrl: String,
        val jumpType: Int,
        val jumpUrl: String
    )

    data class ChatShortcutEmojiIcon(
        val darkPicUrl: String,
        val lightPicUrl: String,
        val position: Int,
        val size: Size
    )

    data class ChatShortcutIcon(
        val darkPicUrl: String,
        val lightPicUrl: String
    )

    data class Size(
        val height: Int,
        val width: Int
    )

    companion object {
        // These values match the codes listed beside ShortcutItem.actionType.
        const val ACTION_TYPE_CREATIVE_CONTENT = 1
        const val ACTION_TYPE_GENERAL_QUESTION = 2
        const val ACTION_TYPE_MATH_QUESTIONS = 3
        const val ACTION_TYPE_TRANSLATE = 5
        const val ACTION_TYPE_GRAMMAR_CHECKER = 6
        const val ACTION_TYPE_ROLE_PLAY = 7
        const val ACTION_TYPE_READING = 22

        // 单页面全文检查
        const val ShortcutTypeFullPageSearch = 15
        // Codes 16, 17 and 26 do not appear in the actionType list on ShortcutItem.
        const val ShortcutTypeSinglePageSearch = 16
        const val ShortcutTypeCalculator = 17
        const val ShortcutTypeTools = 26
    }
}
