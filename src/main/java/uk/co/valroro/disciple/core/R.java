package uk.co.valroro.disciple.core;

public final class R {
    private R() {
    }
}
