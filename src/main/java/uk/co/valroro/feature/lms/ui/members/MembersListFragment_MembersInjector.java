/*
 * Fills the fragment's openProfile field: injectMembers pulls one value from openProfileProvider
 * and assigns it through the static setter.
 */
package uk.co.valroro.feature.lms.ui.members;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.ui.OpenProfile;

@DaggerGenerated
@QualifierMetadata
public final class MembersListFragment_MembersInjector implements MembersInjector<MembersListFragment> {
    /**
     * Must be assigned before injectMembers runs, because it is read without a null check.
     */
    public Provider<OpenProfile> openProfileProvider;

    @Override
    public void injectMembers(MembersListFragment instance) {
        injectOpenProfile(instance, openProfileProvider.get());
    }

    public static void injectOpenProfile(MembersListFragment membersListFragment, OpenProfile openProfile) {
        membersListFragment.openProfile = openProfile;
    }
}
