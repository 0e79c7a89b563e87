package app.mine

/**
 * A mine list row that shows no entry of its own (the group divider and the bottom spacer): its
 * row has no icon or title, and a tap on it reaches no page.
 */
abstract class MineSpacerItem : MineItem()
