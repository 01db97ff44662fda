package uk.co.valroro.feature.webview;

public final class BuildConfig {
}
