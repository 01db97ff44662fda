package uk.co.valroro.feature.gif.domain

/**
 * The Giphy API key is a build setting: it is read from the JVM system property
 * [PROPERTY] or, failing that, the environment variable [ENVIRONMENT].
 */
object GiphyKey {
    const val PROPERTY = "giphy.api_key"
    const val ENVIRONMENT = "GIPHY_API_KEY"

    fun interface Provider {
        fun provideKey(): String
    }

    /**
     * An unset key gives "", which Giphy answers with an error that the repository logs.
     */
    internal fun fromSettings(): String =
        System.getProperty(PROPERTY) ?: System.getenv(ENVIRONMENT) ?: ""
}
