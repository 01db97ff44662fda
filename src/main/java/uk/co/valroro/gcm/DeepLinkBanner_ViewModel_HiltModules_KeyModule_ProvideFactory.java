/*
 * Dagger factory for the view-model key string. get() delegates to the static provideViewModelKey,
 * which reads the string from KeyModule.provide and passes it through a not-null check. The
 * factory keeps no state, so the single instance in InstanceHolder can serve every caller.
 */
package uk.co.valroro.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    // Preconditions.checkNotNullFromProvides wraps the provided key before it is returned to callers.
    return Preconditions.checkNotNullFromProvides(DeepLinkBanner_ViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM creates INSTANCE only when this nested class is first used, which gives a lazily
  // built, thread-safe singleton without locking.
  public static final class InstanceHolder {
    public static final DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
