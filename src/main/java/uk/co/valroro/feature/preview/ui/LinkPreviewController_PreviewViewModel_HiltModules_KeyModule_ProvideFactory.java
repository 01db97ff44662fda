package uk.co.valroro.feature.preview.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Exposes the view model key as a stateless factory. A single shared instance is kept in
 * InstanceHolder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Preconditions.checkNotNullFromProvides wraps a value that must not be null, so a null key would fail here instead
    // of later.
    return (String) Preconditions.checkNotNullFromProvides(LinkPreviewController_PreviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the instance is created lazily on first access, and class loading makes it
   * thread safe.
   */
  public static final class InstanceHolder {
    public static final LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
