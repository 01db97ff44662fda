/*
 * Supplies media3 MediaBrowser futures through Hilt. Callers ask the interface for a browser, Impl
 * builds it with MediaBrowser.Builder.buildAsync, and the module binds Impl as the implementation
 * in the singleton component.
 */
package uk.co.valroro.feature.folder.ui

import android.content.Context
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

interface MediaBrowserFactory {
  fun createBrowser(context: Context, token: SessionToken): ListenableFuture<MediaBrowser>

  class Impl @Inject constructor() : MediaBrowserFactory {
    // The future completes once the browser connects to the session behind the token, and fails if
    // it cannot connect.
    override fun createBrowser(context: Context, token: SessionToken): ListenableFuture<MediaBrowser> =
      MediaBrowser.Builder(context, token).buildAsync()
  }

  @InstallIn(SingletonComponent::class)
  @dagger.Module
  abstract class Module {
    @Binds
    abstract fun mediaBrowserFactory(impl: Impl): MediaBrowserFactory
  }
}
