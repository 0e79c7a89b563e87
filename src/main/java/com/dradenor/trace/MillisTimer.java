package com.dradenor.trace;

class MillisTimer implements Timer {
    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public String unitName() {
        return "ms";
    }
}
