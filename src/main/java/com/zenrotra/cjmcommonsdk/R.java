package com.zenrotra.cjmcommonsdk;

public final class R {
    private R() {
    }
}
