/*
 * Assembles ApiMediaLibrarySessionCallback from three media-item collaborators. get() reads
 * prepareMediaItemsProvider, albumMediaItemsProvider and folderMediaItemsProvider in that order,
 * casts each, and passes them to newApiMediaLibrarySessionCallback, which calls the constructor. A
 * new callback is built on each get() call.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiMediaLibrarySessionCallback_Factory implements Factory<ApiMediaLibrarySessionCallback> {
  // These three providers carry no type parameter, so a mismatched value only shows up as a
  // ClassCastException in get().
  public Provider prepareMediaItemsProvider;

  public Provider albumMediaItemsProvider;

  public Provider folderMediaItemsProvider;

  @Override
  public ApiMediaLibrarySessionCallback get() {
    // The argument order must match the constructor: prepare, then album, then folder.
    return newApiMediaLibrarySessionCallback((PrepareMediaItems) prepareMediaItemsProvider.get(), (GetAlbumMediaItems) albumMediaItemsProvider.get(), (GetFolderMediaItems) folderMediaItemsProvider.get());
  }

  /**
   * Proxies {@link ApiMediaLibrarySessionCallback#ApiMediaLibrarySessionCallback(PrepareMediaItems, GetAlbumMediaItems, GetFolderMediaItems)}.
   */
  public static ApiMediaLibrarySessionCallback newApiMediaLibrarySessionCallback(
      PrepareMediaItems prepareMediaItems, GetAlbumMediaItems albumMediaItems,
      GetFolderMediaItems folderMediaItems) {
    return new ApiMediaLibrarySessionCallback(prepareMediaItems, albumMediaItems, folderMediaItems);
  }
}
