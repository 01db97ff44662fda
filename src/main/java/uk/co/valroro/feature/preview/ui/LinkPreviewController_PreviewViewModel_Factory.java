/*
 * Supplies LinkPreviewController.PreviewViewModel instances, each wrapping a GetLinkPreview taken
 * from the injected provider.
 */
package uk.co.valroro.feature.preview.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.preview.domain.GetLinkPreview;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPreviewController_PreviewViewModel_Factory implements Factory<LinkPreviewController.PreviewViewModel> {
  public Provider<GetLinkPreview> getLinkPreviewProvider;

  @Override
  public LinkPreviewController.PreviewViewModel get() {
    return newInstance(getLinkPreviewProvider.get());
  }

  /**
   * Static counterpart of get(): it takes the GetLinkPreview as an argument rather than from a
   * provider, so it works without this factory's field being set.
   */
  public static LinkPreviewController.PreviewViewModel newInstance(GetLinkPreview getLinkPreview) {
    return new LinkPreviewController.PreviewViewModel(getLinkPreview);
  }
}
