package uk.co.valroro.feature.notification;

public final class R {
}
