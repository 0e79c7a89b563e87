/*
 * Contract for a web page host: it supplies user id, token, URL, title and menu configuration, and
 * finds and handles WebActions.
 */
package hybrid.live;

import com.baidu.homework.activity.web.actions.WebAction;

import menu.MenuAction;

public interface WebActionHost {

    long getUid();

    String getToken();

    String getUrl();

    MenuAction getConfig();

    String getTitle();

    boolean handleAction(WebAction action);

    WebAction findAction(String url);
}
