/*
 * Abstract web view client base that adds an enabled flag and a parent widget link.
 */
package widget;

import com.baidu.homework.common.ui.widget.AbstractWebViewClient;

public abstract class BaseWidget extends AbstractWebViewClient {
    public boolean enabled;
    public BaseWidget parent;
}
