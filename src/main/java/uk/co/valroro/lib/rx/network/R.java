package uk.co.valroro.lib.rx.network;

public final class R {
}
