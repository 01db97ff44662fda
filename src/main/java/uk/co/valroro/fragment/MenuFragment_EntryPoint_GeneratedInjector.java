package uk.co.valroro.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in the fragment component and used to inject the fragment.
 */
@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuFragment_EntryPoint_GeneratedInjector {
  void injectActivity(MenuFragment.EntryPoint menuFragmentUnsafeInjector);
}
