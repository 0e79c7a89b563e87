/*
 * Wraps a raw JSON string body as a request input, so getParams returns an empty map and toString
 * shows only the URL.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

class JsonInput extends InputBase{

	private JsonInput(String url, String m){
		super();
		__aClass = String.class;
		__method = 1;
		__url = url;
		__jsonBody = m;
	}
	
	@Override
	public Map<String, Object> getParams() {

		return new HashMap<String, Object>();
	}

	public String toString() {
		return "" + __url;
	}
	
	public static JsonInput buildInput(String url, String m){
		return new JsonInput(url,m);
	}
}
