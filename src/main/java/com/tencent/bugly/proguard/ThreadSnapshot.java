/*
 * Immutable record of a thread's class name, name, id and stack lines. It is built either from a
 * live Thread or from stored values, and toString renders it as a header line followed by the
 * stack.
 */
package com.tencent.bugly.proguard;

import android.os.HandlerThread;

import java.util.List;

public class ThreadSnapshot {
    public final String threadName;
    public final String className;
    public final long threadId;
    public final List<String> stackTrace;

    public ThreadSnapshot(Thread thread, List<String> stackTrace) {
        String className = thread.getClass().getName();
        // Every HandlerThread subclass is recorded under HandlerThread's own class name, so a
        // custom subclass shows up as android.os.HandlerThread.
        if (thread instanceof HandlerThread) {
            className = HandlerThread.class.getName();
        }
        this.className = className;
        this.threadName = thread.getName();
        this.threadId = thread.getId();
        // The list reference is stored as given, with no copy.
        this.stackTrace = stackTrace;
    }

    public ThreadSnapshot(String className, String threadName, long threadId, List<String> stackTrace) {
        this.className = className;
        this.threadName = threadName;
        this.threadId = threadId;
        this.stackTrace = stackTrace;
    }

    @Override
    public String toString() {
        StringBuilder stacks = new StringBuilder();
        if (stackTrace != null) {
            for (int i = 0; i < stackTrace.size(); i++) {
                stacks.append(stackTrace.get(i));

                // Lines are joined with newlines and no trailing one, and a null list leaves an
                // empty body; e.g. main thread id 1 with frames a, b gives
                // "java.lang.Thread,main,1\na\nb".
                if (i < stackTrace.size() - 1) {
                    stacks.append("\n");
                }
            }
        }
        return String.format("%s,%s,%d\n%s", className, threadName, threadId, stacks.toString());
    }

    public List<String> getStackTrace() {
        return stackTrace;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getClassName() {
        return className;
    }

}
