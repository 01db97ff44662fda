/*
 * Fills the injected fields of an ArchiveFolderFragment: the archive item downloader, deep-link
 * argument factory and executor, folder player navigation, navigation handler, network, redirect
 * HEAD request helper and URL navigation action. injectMembers pulls one value from each provider
 * and writes it through a matching static setter, and the setters can also be called on their own.
 * There is no constructor, so all eight public provider fields must be assigned before
 * injectMembers runs.
 */
package uk.co.valroro.feature.archive.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.archive.data.ArchiveItemDownloader;
import uk.co.valroro.feature.folder.ui.FolderPlayerNavigation;
import uk.co.valroro.feature.navigation.UrlNavAction;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.network.Network;

@QualifierMetadata
@DaggerGenerated
public final class ArchiveFolderFragment_MembersInjector implements MembersInjector<ArchiveFolderFragment> {
  /**
   * Provider fields are public and mutable. Any left null makes injectMembers throw a
   * NullPointerException at that field's step, after the earlier fields have already been written.
   */
  public Provider<ArchiveItemDownloader> itemDownloaderProvider;

  public Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  public Provider<FolderPlayerNavigation> folderPlayerNavigationProvider;

  public Provider<NavigationHandler> navigationHandlerProvider;

  public Provider<Network> networkProvider;

  public Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  public Provider<UrlNavAction> urlNavActionProvider;

  /**
   * Steps run in field order and each provider is read once per call. Injecting the same fragment
   * twice therefore replaces every field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(ArchiveFolderFragment instance) {
    injectArchiveItemDownloader(instance, itemDownloaderProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectFolderPlayerNavigation(instance, folderPlayerNavigationProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectRedirectHeadRequest(instance, redirectHeadRequestProvider.get());
    injectUrlNavAction(instance, urlNavActionProvider.get());
  }

  /**
   * The provider is named itemDownloaderProvider but the field written is archiveItemDownloader.
   * Renaming either side needs this setter updated.
   */
  public static void injectArchiveItemDownloader(ArchiveFolderFragment instance,
      ArchiveItemDownloader itemDownloader) {
    instance.archiveItemDownloader = itemDownloader;
  }

  public static void injectDeepLinkArgumentsFactory(ArchiveFolderFragment instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  public static void injectDeepLinkExecutor(ArchiveFolderFragment instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  public static void injectFolderPlayerNavigation(ArchiveFolderFragment instance,
      FolderPlayerNavigation folderPlayerNavigation) {
    instance.folderPlayerNavigation = folderPlayerNavigation;
  }

  public static void injectNavigationHandler(ArchiveFolderFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  /**
   * Each setter writes a field directly, so the target fields must be visible from this package.
   */
  public static void injectNetwork(ArchiveFolderFragment instance, Network network) {
    instance.network = network;
  }

  public static void injectRedirectHeadRequest(ArchiveFolderFragment instance,
      RedirectHeadRequest redirectHeadRequest) {
    instance.redirectHeadRequest = redirectHeadRequest;
  }

  public static void injectUrlNavAction(ArchiveFolderFragment instance, UrlNavAction urlNavAction) {
    instance.urlNavAction = urlNavAction;
  }
}
