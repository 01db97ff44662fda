/*
 * Declares the injection method that Hilt's fragment component implements, so the fragment base
 * class can cast its component to this type and inject the fragment's members.
 */
package uk.co.valroro.feature.folder.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BuyInAppProductDialogFragment.class)
@GeneratedEntryPoint
public interface BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector {
  void injectFragment(BuyInAppProductDialogFragment.EntryPoint fragment);
}
