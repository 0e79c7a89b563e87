package com.baidu.homework.activity.web.actions;

/**
 * An action that a web page asks of the app through the JavaScript bridge; the page's host finds
 * it by name.
 */
public abstract class WebAction {
}
