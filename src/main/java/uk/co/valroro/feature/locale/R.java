package uk.co.valroro.feature.locale;

public final class R {
}
