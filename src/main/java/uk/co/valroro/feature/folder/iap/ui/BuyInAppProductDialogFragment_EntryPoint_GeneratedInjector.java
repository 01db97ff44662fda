package uk.co.valroro.feature.folder.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector {
  /**
   * Called once per fragment instance by the generated base class, which guards against repeat
   * injection.
   */
  void injectFragment(BuyInAppProductDialogFragment.EntryPoint fragment);
}
