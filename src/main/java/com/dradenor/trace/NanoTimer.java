package com.dradenor.trace;

class NanoTimer implements Timer {
    @Override
    public long currentTime() {
        return System.nanoTime();
    }

    @Override
    public String unitName() {
        return "ns";
    }
}
