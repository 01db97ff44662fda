package uk.co.valroro.feature.folder.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;

@QualifierMetadata
@DaggerGenerated
public final class FolderPlaybackService_MembersInjector implements MembersInjector<FolderPlaybackService> {
  public static void injectCallback(FolderPlaybackService instance,
      ApiMediaLibrarySessionCallback callback) {
    instance.callback = callback;
  }

  public static void injectSessionActivity(FolderPlaybackService instance,
      FolderPlayerSessionActivity sessionActivity) {
    instance.sessionActivity = sessionActivity;
  }
}
