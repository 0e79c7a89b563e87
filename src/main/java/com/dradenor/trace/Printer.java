/*
 * Log output contract; each trace factory passes one shared implementation into TimeTrace.
 */
package com.dradenor.trace;

interface Printer {

    /**
     * 是否启用日志组件
     * @return 是否启用
     */
    boolean enable();

    void print(String tag, String text, Object ... args);
}
