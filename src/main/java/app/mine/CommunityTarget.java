/*
 * Abstract MineItem subtype with no members of its own; CommunityLinks.resolveTarget returns this
 * type.
 */
package app.mine;

public abstract class CommunityTarget extends MineItem {}
