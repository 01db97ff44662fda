package uk.co.valroro.feature.folder.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class BuyInAppProductDialogFragment_StateViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    public static String provide() {
      // Must match the binary name of the nested class, with the dollar sign, or the view model
      // will not be found by key.
      return "uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment$StateViewModel";
    }
  }
}
