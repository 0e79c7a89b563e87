package com.dradenor.trace;

/**
 * Measures one task in steps: each {@link #step} prints the time since the previous step and
 * {@link #end} the time since the start, through the printer, under the trace's name.
 */
public class TimeTrace {
    private final String name;
    private final Printer printer;
    private final Timer timer;
    private final boolean enableLog;
    private final long startTime;
    private long lastTime;

    TimeTrace(String name, Printer printer, Timer timer, boolean enableLog) {
        this.name = name;
        this.printer = printer;
        this.timer = timer;
        this.enableLog = enableLog;
        this.startTime = timer.currentTime();
        this.lastTime = startTime;
    }

    /** Prints the step's text (a format pattern filled by args) with the time since the last step. */
    public long step(String text, Object... args) {
        long now = timer.currentTime();
        long cost = now - lastTime;
        lastTime = now;
        print(text + " cost " + cost + timer.unitName(), args);
        return cost;
    }

    /** Prints the time since the start. */
    public long end() {
        long cost = timer.currentTime() - startTime;
        print("end, total cost " + cost + timer.unitName());
        return cost;
    }

    private void print(String text, Object... args) {
        if (enableLog && printer.enable()) {
            printer.print(name, text, args);
        }
    }
}
