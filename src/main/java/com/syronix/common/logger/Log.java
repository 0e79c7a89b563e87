/*
 * Instance logger that puts the current thread's name and id, plus up to five sub tags, in front
 * of each message before writing it. Sub tags live in a fixed five-slot array. addSubTag and
 * removeSubTag change that array and rebuild the cached subTagString through updateSubTags, and
 * formatSubTags reads the cache on every log call. The String-only error calls go through
 * MenuAction.error. d, i, w and the Throwable overloads build the text themselves with Logger2 and
 * print it only while Logger2.enabled is true. Instance methods return this so calls can be
 * chained, and the static sub-task methods work apart from any instance.
 */
package com.syronix.common.logger;

import android.text.TextUtils;

import androidx.annotation.Keep;

import xc.MenuAction;

import yc.TaskCondition;
import yc.LogcatManager;
import yc.LogcatManagerHolder;
import app.log.Logger2;
import yc.LcrConfigException;

@Keep
public final class Log {
    /** subTag item length */
    private static final int SUBTAG_LENGHT = 5;

    /**
     * Set by every constructor; its tag is the print tag for d, i, w and the Throwable overloads,
     * and its error method receives the String-only e calls.
     */
    private MenuAction log;

    /** sub tag list */
    private String[] subTags = new String[SUBTAG_LENGHT];

    /** string of sub tag - use as log tag : tag1;tag2;...;tagn */
    private String subTagString = "";

    /**
     * With no arguments the logger gets an empty tag and is enabled.
     */
    public Log() {
        log = new MenuAction("", true);
    }

    /**
     * thread info and all sub tags as one string
     * format : ThreadInfo threadName[threadId];subTag1;subTag2;...
     */
    private String formatSubTags() {
        String subTagFormat = "%s[%s]";
        // Example: on thread "main" with id 1 and sub tags "net" and "ui", this yields "main[1]"
        // and the result is "ThreadInfo main[1];net;ui;". With no sub tags it is "ThreadInfo
        // main[1];".
        String threadInfo = String.format(subTagFormat,
                Thread.currentThread().getName(), Thread.currentThread().getId());
        return String.format("ThreadInfo %s;%s", threadInfo, subTagString);
    }

    /** log name taken from the class, with enable flag */
	public Log(Class clz, boolean enable) {
		// The tag is the class's simple name, so Foo.class gives "Foo".
		this.log = new MenuAction(clz.getSimpleName(), enable);
	}

	/** setting log name and enable flag */
	public Log(String tag, boolean enable) {
		this.log = new MenuAction(tag, enable);
	}

    /**
     * get task condition with log tag; no condition is built, always null
     *
     * @param logTag log tag
     */
    public static TaskCondition getTaskCondition(String logTag) {
        return null;
    }


    /**
     * start sub log task with logTag
     *
     * @param logTag
     * @param tags more sub tag
     */
    public static void startSubLogTask(String logTag, String ... tags) {
        try {
            // The manager comes from the shared holder; neither logTag nor tags is handed to it.
            LogcatManager manager = LogcatManagerHolder.manager;
            // The returned condition is discarded.
            getTaskCondition(logTag);
            manager.startSubTask();
        } catch (LcrConfigException e) {
            e.printStackTrace();
        }
    }


    /**
     * stopSubLogTask, reports that the manager is not initialized
     *
     * @param logTag
     */
    public static void stopSubLogTask(String logTag) {
        try {
            try {
                // The exception is thrown only to be caught on the next line, so each call ends by
                // writing its message and stack trace to the Android error log under tag
                // "lib_logger"; logTag plays no part.
                throw new LcrConfigException("LogcatManager \u672a\u8c03\u7528init\uff0c\u8bf7\u5728init\u4e4b\u540e\u8c03\u7528\u8be5\u65b9\u6cd5");
            } catch (LcrConfigException e) {
                android.util.Log.e("lib_logger", e.getMessage(), e);
            }
        } catch (LcrConfigException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新subTagString
     */
    private void updateSubTags() {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        // Empty or null slots, such as those cleared by removeSubTag, are skipped. Example: slots
        // "a", "", "b", null, null give "a;b;".
        while (index < SUBTAG_LENGHT) {
            if (!TextUtils.isEmpty(subTags[index])) {
                builder.append(subTags[index]);
                builder.append(";");
            }
            index++;
        }
        subTagString = builder.toString();
    }

    /**
     * 添加子标签
     *
     * @param subTag
     */
    public Log addSubTag(String subTag) {
        // A null or empty tag leaves the list unchanged.
        if (TextUtils.isEmpty(subTag)) {
            return this;
        }

        int index = 0;

        // Slots are checked in order, and the first empty slot takes the tag before any later slot
        // is compared with it. When all five slots are full and none matches, the tag is dropped
        // without notice.
        while (index < subTags.length) {
            if (TextUtils.isEmpty(subTags[index])) {
                subTags[index] = subTag;
                updateSubTags();
                break;
            }

            // Reached only for a non-empty slot; an equal tag already present stops the scan, so
            // no duplicate is added there.
            if (subTags[index].equals(subTag)) {
                break;
            }
            index++;
        }

        return this;
    }

    /**
     * 删除子标签
     *
     * @param subTag
     */
    public Log removeSubTag(String subTag) {
        if (TextUtils.isEmpty(subTag)) {
            return this;
        }

        int index = 0;
        while (index < subTags.length) {
            // Calling equals on the argument tolerates null slots. Only the first match is
            // cleared, and setting it to "" lets addSubTag reuse the slot.
            if (subTag.equals(subTags[index])) {
                subTags[index] = "";
                updateSubTags();
                break;
            }

            index++;
        }

        return this;
    }

    /**
     * 删除所有子标签
     */
    public Log removeAllSubTag() {
        int index = 0;
        while (index < subTags.length) {
            // subTagString is reset directly, which leaves it consistent without a call to
            // updateSubTags.
            subTags[index] = "";
            subTagString = "";
            index++;
        }

        return this;
    }


	/**
	 * debug模式日志输出方法
	 *
	 * @param object
	 */
	public Log d(String object) {
		// The prefix is built even when Logger2 is disabled and nothing is printed.
		String prefix = formatSubTags();
		String tag = log.tag;
		StringBuilder builder = Logger2.createBuilder(prefix);
		if (Logger2.enabled) {
			// A null or empty message is replaced by the placeholder text, so a line is still
			// printed.
			if (TextUtils.isEmpty(object)) {
				object = "Log with null Object";
			} else if (TextUtils.isEmpty(object)) {
				object = "";
			}
			// Printed text is the builder seeded with the prefix, then the message, then
			// Logger2.separator, under this logger's tag.
			Logger2.print(tag, builder.append(object).append(Logger2.separator).toString());
		}
		return this;
	}
	/**
	 * error模式日志输出方法
	 *
	 * @param object
	 */
	public Log e(String object) {
		// The thread and sub-tag prefix goes as the first argument of error, with the message as
		// given.
		log.error(formatSubTags(), object);
		return this;
	}
    /**
     * not available, always throws NullPointerException
     *
     * @param message
     */
    public Log encode(String message) {
        // The prefix is computed and then discarded before the throw.
        formatSubTags();
        throw null;
    }
	/**
	 * info模式日志输出方法
	 *
	 * @param object
	 */
	public Log i(String object) {
		// Builds and prints the line the same way as d.
		String prefix = formatSubTags();
		String tag = log.tag;
		StringBuilder builder = Logger2.createBuilder(prefix);
		if (Logger2.enabled) {
			if (TextUtils.isEmpty(object)) {
				object = "Log with null Object";
			} else if (TextUtils.isEmpty(object)) {
				object = "";
			}
			Logger2.print(tag, builder.append(object).append(Logger2.separator).toString());
		}
		return this;
	}
    /**
     * not available, always throws NullPointerException
     *
     * @param message
     */
    public Log json(String message) {
        formatSubTags();
        throw null;
    }
	/**
	 * warn模式日志输出方法
	 *
	 * @param object
	 */
	public Log w(String object) {
		// Builds and prints the line the same way as d.
		String prefix = formatSubTags();
		String tag = log.tag;
		StringBuilder builder = Logger2.createBuilder(prefix);
		if (Logger2.enabled) {
			if (TextUtils.isEmpty(object)) {
				object = "Log with null Object";
			} else if (TextUtils.isEmpty(object)) {
				object = "";
			}
			Logger2.print(tag, builder.append(object).append(Logger2.separator).toString());
		}
		return this;
	}
	/**
	 * error模式日志输出方法
	 *
	 * @param message
	 * @param args
	 */
	public Log e(String message, Object... args) {
		// The message is formatted before logging, so "%d items" with 3 logs "3 items". A pattern
		// that does not match its arguments throws from String.format.
		log.error(formatSubTags(), String.format(message, args));
		return this;
	}

	/**
	 * error
	 * @param throwable
	 */
	public Log e(Throwable throwable) {
		String prefix = formatSubTags();
		StringBuilder builder = Logger2.createBuilder(prefix);
		String tag = log.tag;
		if (Logger2.enabled) {
			// msg starts as null, so it becomes the placeholder when throwable is null and ""
			// otherwise.
			String msg = null;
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
					// The full stack trace text follows the separator.
					builder.append(android.util.Log.getStackTraceString(throwable));
				} else {
					builder.append(String.valueOf(throwable));
				}
			}
			Logger2.print(tag, builder.toString());
		}
		return this;
	}

	/**
	 * error
	 * @param msg
	 * @param throwable
	 */
	public Log e(String msg, Throwable throwable) {
		String prefix = formatSubTags();
		StringBuilder builder = Logger2.createBuilder(prefix);
		String tag = log.tag;
		if (Logger2.enabled) {
			// Example: msg "" with a non-null throwable gives "", then the separator, then the
			// stack trace. msg "" with a null throwable gives the placeholder and nothing after
			// the separator.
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
		return this;
	}

	/**
	 * error
	 * @param logTag
	 * @param msg
	 */
	public Log e(String logTag, String msg) {
		// logTag stands in for the thread and sub-tag prefix, so this line carries no thread info.
		log.error(logTag, msg);
		return this;
	}

	/**
	 * error
	 * @param logTag
	 * @param message
	 * @param args
	 */
	public Log e(String logTag, String message, Object... args) {
		// Same as the two-argument form, but with message formatted by String.format first.
		log.error(logTag, String.format(message, args));
		return this;
	}

	/**
	 * error
	 * @param logTag
	 * @param msg
	 * @param throwable
	 */
	public Log e(String logTag, String msg, Throwable throwable) {
		// The builder is seeded with the caller's logTag in place of formatSubTags, so no thread
		// info or sub tags appear; the print tag is still this logger's tag.
		StringBuilder builder = Logger2.createBuilder(logTag);
		String tag = log.tag;
		if (Logger2.enabled) {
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
		return this;
	}

}
