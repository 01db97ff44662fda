package uk.co.valroro.lib.legacy.core;

public final class R {
}
