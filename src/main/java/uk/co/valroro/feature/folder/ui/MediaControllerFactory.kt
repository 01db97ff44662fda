/*
 * Supplies media3 MediaController futures through Hilt, in the same way as MediaBrowserFactory.
 * Impl builds each controller asynchronously, and the module binds Impl as the interface's
 * implementation in the singleton component.
 */
package uk.co.valroro.feature.folder.ui

import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

interface MediaControllerFactory {
  fun createController(context: Context, token: SessionToken): ListenableFuture<MediaController>

  class Impl @Inject constructor() : MediaControllerFactory {
    // Each call builds a new controller; the caller owns the returned future and must release it.
    override fun createController(context: Context, token: SessionToken): ListenableFuture<MediaController> =
      MediaController.Builder(context, token).buildAsync()
  }

  @InstallIn(SingletonComponent::class)
  @dagger.Module
  abstract class Module {
    @Binds
    abstract fun mediaControllerFactory(impl: Impl): MediaControllerFactory
  }
}
