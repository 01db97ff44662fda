package uk.co.valroro.feature.lms.ui.members;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MembersListFragment.class)
public interface MembersListFragment_MembersListEntryPoint_GeneratedInjector {
    /**
     * The component behind generatedComponent() is cast to this interface in inject(), so the fragment and this
     * entry point must match.
     */
    void inject(MembersListFragment.MembersListEntryPoint membersListEntryPoint);
}
