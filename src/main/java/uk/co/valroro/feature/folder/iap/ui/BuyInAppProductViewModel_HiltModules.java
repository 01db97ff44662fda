package uk.co.valroro.feature.folder.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class BuyInAppProductViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    public static String provide() {
      return "uk.co.valroro.feature.folder.iap.ui.BuyInAppProductViewModel";
    }
  }
}
