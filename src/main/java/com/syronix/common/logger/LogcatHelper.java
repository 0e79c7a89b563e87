/*
 * Static, instance-free counterpart of Log that shares one MenuAction with an empty tag and adds
 * no thread info or sub tags. The String-only e calls go through MenuAction.error with an empty
 * prefix. The Throwable overloads build the line with Logger2 and print it only while
 * Logger2.enabled is true. encode and json only throw.
 */
package com.syronix.common.logger;

import android.text.TextUtils;

import androidx.annotation.Keep;

import xc.MenuAction;

import app.log.Logger2;

/**
 * LogcatHelper 已废弃，请使用Log代替
 */
@Deprecated
@Keep
public final class LogcatHelper {

	/**
	 * One instance serves every caller; its empty tag becomes the print tag of the Throwable
	 * overloads.
	 */
	private static MenuAction staticlog = new MenuAction("", true);

	/**
	 * error模式日志输出方法
	 *
	 * @param object
	 */
	public static void e(String object) {
		// An empty string takes the place Log gives to its thread and sub-tag prefix.
		staticlog.error("", object);
	}

	/**
	 * not available, always throws NullPointerException
	 *
	 * @param message
	 */
	public static void encode(String message) {
		throw null;
	}

	/**
	 * not available, always throws NullPointerException
	 *
	 * @param message
	 */
	public static void json(String message) {
		throw null;
	}

	/**
	 * error模式日志输出方法
	 *
	 * @param message
	 * @param args
	 */
	public static void e(String message, Object... args) {
		// Formats first, so "%s failed" with "load" logs "load failed".
		staticlog.error("", String.format(message, args));
	}

	/**
	 * error
	 * @param throwable
	 */
	public static void e(Throwable throwable) {
		// The builder starts from an empty prefix, unlike Log, which adds thread info.
		StringBuilder builder = Logger2.createBuilder("");
		String tag = staticlog.tag;
		if (Logger2.enabled) {
			String msg = null;
			// msg is always null here, so it turns into the placeholder only when throwable is
			// null and into "" otherwise.
			if (TextUtils.isEmpty(msg) && throwable == null) {
				msg = "Log with null Object";
			} else if (TextUtils.isEmpty(msg)) {
				msg = "";
			}
			builder.append(msg);
			builder.append(Logger2.separator);
			if (throwable != null) {
				// a Throwable always ends in the stack trace branch
				if ((Object) throwable instanceof String) {
					builder.append(String.valueOf(throwable));
				} else if (!((Object) throwable instanceof Integer) && !((Object) throwable instanceof Double)
						&& !((Object) throwable instanceof Float) && !((Object) throwable instanceof Long)
						&& !((Object) throwable instanceof Byte) && !((Object) throwable instanceof Boolean)
						&& !((Object) throwable instanceof Short) && !((Object) throwable instanceof Character)) {
					builder.append(android.util.Log.getStackTraceString(throwable));
				} else {
					builder.append(String.valueOf(throwable));
				}
			}
			Logger2.print(tag, builder.toString());
		}
	}

	/**
	 * error
	 * @param msg
	 * @param throwable
	 */
	public static void e(String msg, Throwable throwable) {
		StringBuilder builder = Logger2.createBuilder("");
		String tag = staticlog.tag;
		if (Logger2.enabled) {
			// Example: msg null with a non-null throwable gives "", then the separator, then the
			// stack trace.
			if (TextUtils.isEmpty(msg) && throwable == null) {
				msg = "Log with null Object";
			} else if (TextUtils.isEmpty(msg)) {
				msg = "";
			}
			builder.append(msg);
			builder.append(Logger2.separator);
			if (throwable != null) {
				// a Throwable always ends in the stack trace branch
				if ((Object) throwable instanceof String) {
					builder.append(String.valueOf(throwable));
				} else if (!((Object) throwable instanceof Integer) && !((Object) throwable instanceof Double)
						&& !((Object) throwable instanceof Float) && !((Object) throwable instanceof Long)
						&& !((Object) throwable instanceof Byte) && !((Object) throwable instanceof Boolean)
						&& !((Object) throwable instanceof Short) && !((Object) throwable instanceof Character)) {
					builder.append(android.util.Log.getStackTraceString(throwable));
				} else {
					builder.append(String.valueOf(throwable));
				}
			}
			Logger2.print(tag, builder.toString());
		}
	}

}
