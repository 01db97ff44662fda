/*
 * Declares the entry point that Hilt installs in the fragment component so the component can
 * inject AddCommentsFragmentV2. Hilt_AddCommentsFragmentV2.inject() casts its component to this
 * interface and passes itself in.
 */
package uk.co.valroro.domain.post;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AddCommentsFragmentV2.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddCommentsFragmentV2_GeneratedInjector {
  void inject(AddCommentsFragmentV2 addCommentsFragmentV2);
}
