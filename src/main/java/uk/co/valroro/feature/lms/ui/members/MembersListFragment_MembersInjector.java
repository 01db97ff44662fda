package uk.co.valroro.feature.lms.ui.members;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.lms.ui.OpenProfile;

/**
 * Sets the injected OpenProfile field directly, so that field cannot be private.
 */
@DaggerGenerated
@QualifierMetadata
public final class MembersListFragment_MembersInjector implements MembersInjector<MembersListFragment> {
    public static void injectOpenProfile(MembersListFragment membersListFragment, OpenProfile openProfile) {
        membersListFragment.openProfile = openProfile;
    }
}
