package uk.co.valroro.feature.configuration;

public final class R {

}
