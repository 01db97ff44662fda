/*
 * Plants a Timber tree that forwards log calls to Sentry's own Timber tree only when the throwable
 * passed in is null or accepted by the predicate given to the constructor. register keeps Sentry's
 * logger and the planted tree in fields so that close can uproot that same tree and log its
 * removal. It also adds the Timber package and this class to Sentry's SDK metadata.
 */
package uk.co.valroro.application

import io.sentry.IHub
import io.sentry.ILogger
import io.sentry.Integration
import io.sentry.SentryIntegrationPackageStorage
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.timber.SentryTimberTree
import io.sentry.util.IntegrationUtils.addIntegrationToSdkVersion
import timber.log.Timber
import java.io.Closeable

class DiscipleSentryTimberIntegration(
    private val shouldHandle: (Throwable) -> Boolean
) : Integration, Closeable {
    /**
     * Holds the exact instance planted by register so close can uproot it. It stays null until
     * register runs, which makes close a no-op before then.
     */
    private var muteTree: Timber.Tree? = null
    private var logger: ILogger? = null

    override fun register(hub: IHub, options: SentryOptions) {
        val logger = options.logger.also { this.logger = it }

        // Sentry's tree receives ERROR and above as events and INFO and above as breadcrumbs, but
        // only for calls that pass the mute filter.
        val tree: Timber.Tree = MuteTimberTree(shouldHandle, SentryTimberTree(hub, SentryLevel.ERROR, SentryLevel.INFO))
            .also { muteTree = it }

        Timber.plant(tree)

        logger.log(SentryLevel.DEBUG, "SentryTimberIntegration installed.")
        // Records the Timber integration package in Sentry's package storage so it is listed with
        // the SDK details.
        SentryIntegrationPackageStorage.getInstance().addPackage("maven:io.sentry:sentry-android-timber", "6.29.0")
        addIntegrationToSdkVersion(javaClass)
    }

    override fun close() {
        // Uproots only the tree planted by this instance, so trees planted elsewhere stay in
        // place.
        muteTree?.let { Timber.uproot(it); logger?.log(SentryLevel.DEBUG, "SentryTimberIntegration removed.") }
    }

    /**
     * Forwards log calls to [delegate], dropping those whose throwable is rejected by [shouldHandle].
     */
    class MuteTimberTree(
        private val shouldHandle: (Throwable) -> Boolean,
        private val delegate: Timber.Tree
    ) : Timber.Tree() {
        override fun d(t: Throwable?) {
            invokeIfHandled(t) { delegate.d(t) }
        }

        override fun d(t: Throwable?, message: String?, vararg args: Any?) {
            invokeIfHandled(t) { delegate.d(t, message, *args) }
        }

        override fun e(t: Throwable?) {
            invokeIfHandled(t) { delegate.e(t) }
        }

        override fun e(t: Throwable?, message: String?, vararg args: Any?) {
            invokeIfHandled(t) { delegate.e(t, message, *args) }
        }

        override fun i(t: Throwable?) {
            invokeIfHandled(t) { delegate.i(t) }
        }

        override fun i(t: Throwable?, message: String?, vararg args: Any?) {
            invokeIfHandled(t) { delegate.i(t, message, *args) }
        }

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            invokeIfHandled(t) { delegate.log(priority, tag, message, t) }
        }

        override fun log(priority: Int, t: Throwable?) {
            invokeIfHandled(t) { delegate.log(priority, t) }
        }

        override fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            invokeIfHandled(t) { delegate.log(priority, t, message, *args) }
        }

        override fun v(t: Throwable?) {
            invokeIfHandled(t) { delegate.v(t) }
        }

        override fun v(t: Throwable?, message: String?, vararg args: Any?) {
            invokeIfHandled(t) { delegate.v(t, message, *args) }
        }

        override fun w(t: Throwable?) {
            invokeIfHandled(t) { delegate.w(t) }
        }

        override fun w(t: Throwable?, message: String?, vararg args: Any?) {
            invokeIfHandled(t) { delegate.w(t, message, *args) }
        }

        override fun wtf(t: Throwable?) {
            invokeIfHandled(t) { delegate.wtf(t) }
        }

        override fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
            invokeIfHandled(t) { delegate.wtf(t, message, *args) }
        }

        /**
         * A null throwable always passes, so plain message logs are never muted. For example,
         * Timber.e(IOException()) is dropped under ThrowableFilter, while Timber.e("text") still
         * reaches Sentry.
         */
        private fun invokeIfHandled(t: Throwable?, block: () -> Unit) {
            if (t == null || shouldHandle(t)) {
                block()
            }
        }
    }
}
