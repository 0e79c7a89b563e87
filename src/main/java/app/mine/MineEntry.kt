package app.mine

/**
 * A mine list entry with an icon ([icon]) and a title ([title]) that opens a page,
 * a dialog or an outside app when tapped; the community entries are ones.
 */
abstract class MineEntry : CommunityTarget()
