package com.dradenor.trace;

import com.dradenor.log.SLog;

class SLogPrinter implements Printer{

    public SLogPrinter() {
    }

    @Override
    public boolean enable() {
        // Always true, so output depends only on SLog itself.
        return true;
    }

    @Override
    public void print(String tag, String text, Object... args) {
        SLog.d(tag, text, args);
    }
}
