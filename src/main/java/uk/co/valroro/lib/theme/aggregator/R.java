package uk.co.valroro.lib.theme.aggregator;

public final class R {
}
