/*
 * Entry point interface in the fragment component. The name dialog base class casts its component
 * to this type and calls inject with itself, typed as ChangeNameDialogFragment.
 */
package uk.co.valroro.domain.settings.name;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeNameDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChangeNameDialogFragment_GeneratedInjector {
  void inject(ChangeNameDialogFragment fragment);
}
