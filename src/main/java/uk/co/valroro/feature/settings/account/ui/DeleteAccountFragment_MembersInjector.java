/*
 * Injects the three fields that DeleteAccountFragment needs: the view model provider, the page
 * dialogs and back navigation. injectMembers uses the static helpers, which write straight into
 * the fragment's fields, so those fields cannot be private.
 */
package uk.co.valroro.feature.settings.account.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  /**
   * Raw Provider with no type argument; it is handed over as is rather than resolved, so the
   * fragment can ask it for a value later.
   */
  private final Provider viewModelProvider;

  private final Provider<DeletePageDialogs> deletePageDialogsProvider;

  private final Provider<BackNavigation> backNavigationProvider;

  public DeleteAccountFragment_MembersInjector(
      Provider viewModelProvider,
      Provider<DeletePageDialogs> deletePageDialogsProvider,
      Provider<BackNavigation> backNavigationProvider) {
    this.viewModelProvider = viewModelProvider;
    this.deletePageDialogsProvider = deletePageDialogsProvider;
    this.backNavigationProvider = backNavigationProvider;
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    // Only this dependency is passed as the provider itself; the next two are resolved now with
    // get(), so each fragment holds fixed dialog and navigation objects.
    injectDeleteAccountProvider(instance, viewModelProvider);
    injectDeletePageDialogs(instance, deletePageDialogsProvider.get());
    injectBackNavigation(instance, backNavigationProvider.get());
  }

  public static void injectBackNavigation(DeleteAccountFragment instance,
      BackNavigation backNavigation) {
    instance.backNavigation = backNavigation;
  }

  public static void injectDeletePageDialogs(DeleteAccountFragment instance,
      DeletePageDialogs deletePageDialogs) {
    instance.deletePageDialogs = deletePageDialogs;
  }

  public static void injectDeleteAccountProvider(DeleteAccountFragment instance,
      Provider provider) {
    // The helper name differs from the field it sets: it assigns viewModelProvider.
    instance.viewModelProvider = provider;
  }
}
