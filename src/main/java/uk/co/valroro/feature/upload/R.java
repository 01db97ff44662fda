package uk.co.valroro.feature.upload;

public final class R {
}
