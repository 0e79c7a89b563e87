package com.dradenor.trace;

/**
 * 创建通过 SLog 输出日志的 TimeTrace
 *
 * 设计思路
 *
 * 将时间统计/日志输出解耦拆分。
 * 时间统计：提供纳秒/毫秒时间。
 * 日志输出：通过定义Printer接口，由Printer实现具体的日志输出。
 *
 * 使用如下,
 * TimeTrace timeTrace = SLogTimeTraceFactory.countByMilliseconds("XX");
 */
public class SLogTimeTraceFactory {

    /**
     * The printer is created on first access to this holder, and every trace from this factory
     * shares that one instance.
     */
    public static class SLogPrinterHolder {
        static final Printer sPrinter = new SLogPrinter();
    }

    /**
     * 创建TimeTrace 默认开启日志打印
     * @param msg TimeTrace 名字
     * @return {@link TimeTrace}
     */
    public static TimeTrace countByMilliseconds(String msg) {
        // The one-argument form always enables logging.
        return countByMilliseconds(msg, true);
    }

    /**
     * 创建TimeTrace
     * @param msg TimeTrace 名字
     * @param enableLog 是否打印时间轮廓
     *
     * @return {@link TimeTrace}
     */
    public static TimeTrace countByMilliseconds(String msg, boolean enableLog) {
        // All millisecond traces share one timer from MillisTimerHolder.
        return new TimeTrace(msg, SLogPrinterHolder.sPrinter, MillisTimerHolder.sTimer, enableLog);
    }

    /**
     * 创建TimeTrace 默认开启日志打印
     * @param msg TimeTrace 名字
     * @return {@link TimeTrace}
     */
    public static TimeTrace countByNanoseconds(String msg) {
        return countByNanoseconds(msg, true);
    }

    /**
     * 创建TimeTrace
     * @param msg TimeTrace 名字
     * @param enableLog 是否打印时间轮廓
     *
     * @return {@link TimeTrace}
     */
    public static TimeTrace countByNanoseconds(String msg, boolean enableLog) {
        // All nanosecond traces share one timer from NanoTimerHolder.
        return new TimeTrace(msg, SLogPrinterHolder.sPrinter, NanoTimerHolder.sTimer, enableLog);
    }


}
