package uk.co.valroro.feature.session;

public final class R {
}
