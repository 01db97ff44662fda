/*
 * A fun interface, so a provider can be written as a lambda, as the module reading the string
 * resource does.
 */
package uk.co.valroro.feature.gif.domain

/**
 * The Giphy API key is a build setting: the string resource `giphy_api_key` in
 * res/values/hosts.xml, beside `disciple_server`, read by [GiphyKeyModule].
 */
object GiphyKey {
    fun interface Provider {
        fun provideKey(): String
    }
}
