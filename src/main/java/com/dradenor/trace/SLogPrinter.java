package com.dradenor.trace;

import app.log.Logger2;

class SLogPrinter implements Printer{

    public SLogPrinter() {
    }

    @Override
    public boolean enable() {
        // Always true, so output depends only on Logger2 itself.
        return true;
    }

    @Override
    public void print(String tag, String text, Object... args) {
        Logger2.d(tag, text, args);
    }
}
