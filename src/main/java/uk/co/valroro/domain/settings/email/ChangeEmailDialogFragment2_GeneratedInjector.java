/*
 * Entry point interface installed in the fragment component. The base fragment class casts its
 * component to this type and calls inject with itself, typed as ChangeEmailDialogFragment2.
 */
package uk.co.valroro.domain.settings.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeEmailDialogFragment2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChangeEmailDialogFragment2_GeneratedInjector {
  void inject(ChangeEmailDialogFragment2 fragment);
}
