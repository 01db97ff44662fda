/*
 * Lets Hilt's fragment component inject an EmailConfirmationFragment.EntryPoint: the component is
 * cast to this interface and inject is called with the fragment itself.
 */
package uk.co.valroro.feature.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EmailConfirmationFragment.class
)
@GeneratedEntryPoint
public interface EmailConfirmationFragment_EntryPoint_GeneratedInjector {
  void inject(EmailConfirmationFragment.EntryPoint emailConfirmationFragmentEntryPoint);
}
