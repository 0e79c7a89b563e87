/*
 * Abstract hook for injecting a JavaScript bridge into a HybridWebView: loadBridge returns a new
 * BridgeJavaScriptInterfaceImpl, subclasses supply the injection, and release does nothing unless
 * overridden.
 */
package com.syronix.common.jsbridge;

import com.baidu.homework.common.ui.widget.HybridWebView;

/**
 * @name IBridgeJavaScriptInterface
 * Js层通过注入对象name调用JavaScriptInterface
 */
public abstract class IBridgeJavaScriptInterface {

	public static String JS_BRIDGE = "ZYBJSBridge";

	public static IBridgeJavaScriptInterface loadBridge(){
		return new BridgeJavaScriptInterfaceImpl();
	}

	/**
	 *<br> Interface description: 注入JS函数到webview
	 */
	public abstract boolean addJavaScriptInterface(HybridWebView webview);

	public void release(){

	}

}
