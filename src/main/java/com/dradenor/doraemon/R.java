package com.dradenor.doraemon;

public final class R {
    private R() {
    }
}
