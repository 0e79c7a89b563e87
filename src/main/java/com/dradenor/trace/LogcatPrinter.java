package com.dradenor.trace;

class LogcatPrinter implements Printer {

    public LogcatPrinter() {
    }

    @Override
    public boolean enable() {
        return true;
    }

    /**
     * String.format still throws when text does not fit the given args.
     */
    @Override
    public void print(String tag, String text, Object... args) {
        // the message is only formatted, nothing is written out
        String.format(text, args);
    }

}
