/*
 * Declares the Hilt entry point in the fragment component through which CommentsFragmentV2 gets
 * injected. Hilt_CommentsFragmentV2.inject() casts its component to this interface and calls
 * inject with itself.
 */
package uk.co.valroro.domain.post;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CommentsFragmentV2.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CommentsFragmentV2_GeneratedInjector {
  void inject(CommentsFragmentV2 commentsFragmentV2);
}
