package uk.co.valroro.feature.feed;

public final class R {

}
