/*
 * Fills a FolderPlaybackService's callback and sessionActivity fields from two providers, writing
 * the fields directly rather than calling setters.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;

@QualifierMetadata
@DaggerGenerated
public final class FolderPlaybackService_MembersInjector implements MembersInjector<FolderPlaybackService> {
  public Provider<ApiMediaLibrarySessionCallback> callbackProvider;

  public Provider<FolderPlayerSessionActivity> sessionActivityProvider;

  @Override
  public void injectMembers(FolderPlaybackService instance) {
    // Assigns the session callback before the session activity; each value is fetched from its
    // provider on every injectMembers call.
    injectSessionCallback(instance, callbackProvider.get());
    injectSessionActivity(instance, sessionActivityProvider.get());
  }

  /**
   * The static setters allow a single field to be assigned on its own, for example from an
   * injector that already holds the value.
   */
  public static void injectSessionCallback(FolderPlaybackService instance,
      ApiMediaLibrarySessionCallback callback) {
    instance.callback = callback;
  }

  public static void injectSessionActivity(FolderPlaybackService instance,
      FolderPlayerSessionActivity sessionActivity) {
    instance.sessionActivity = sessionActivity;
  }
}
