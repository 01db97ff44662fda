package uk.co.valroro.lib.sentry;

public final class R {
}
