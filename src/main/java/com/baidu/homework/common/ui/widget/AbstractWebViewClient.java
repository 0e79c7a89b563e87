/*
 * Abstract base for WebViewClientListener implementations that adds one public pageFinished flag,
 * which starts out false.
 */
package com.baidu.homework.common.ui.widget;

public abstract class AbstractWebViewClient implements WebViewClientListener {
    public boolean pageFinished;
}
