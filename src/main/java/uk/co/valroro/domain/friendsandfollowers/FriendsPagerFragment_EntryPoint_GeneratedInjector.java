/*
 * Hilt entry point installed in FragmentComponent. Hilt_FriendsPagerFragment_EntryPoint casts its
 * component to this interface and calls injectEntryPoint once to fill that fragment's fields.
 */
package uk.co.valroro.domain.friendsandfollowers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FriendsPagerFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FriendsPagerFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(FriendsPagerFragment.EntryPoint unusedFriendsPagerFragment);
}
