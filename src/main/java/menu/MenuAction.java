package menu;

/** The menu settings that a web page's host hands out. */
public interface MenuAction {
}
