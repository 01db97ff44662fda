/*
 * Dagger factory for DialogViewModel's key: get() delegates to the static provide(), which returns
 * KeyModule's fixed class-name string, so every call yields an equal value and no instance state
 * is read.
 */
package uk.co.valroro.lib.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Stateless, so one shared instance in InstanceHolder suffices; Preconditions.checkNotNullFromProvides guards the key
 * string returned by KeyModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // A null from KeyModule would throw here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(TextSwitchDialogFragment_DialogViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
