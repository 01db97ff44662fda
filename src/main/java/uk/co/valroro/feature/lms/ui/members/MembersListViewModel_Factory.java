/*
 * Builds a new MembersListViewModel on each get() from three providers and passes them in the
 * constructor's order: saved-state handle, course-members source, then application.
 */
package uk.co.valroro.feature.lms.ui.members;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.data.GetCourseMembers;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MembersListViewModel_Factory implements Factory<MembersListViewModel> {
    /**
     * All three providers are read on every get() without null checks, so each one must be set
     * before the first call.
     */
    public Provider<Application> applicationProvider;
    public Provider<SavedStateHandle> handleProvider;
    public Provider<GetCourseMembers> membersProvider;

    @Override // javax.inject.Provider
    public MembersListViewModel get() {
        return newInstance(this.handleProvider.get(), this.membersProvider.get(), this.applicationProvider.get());
    }

    /**
     * Builds the view model straight from plain values, with no providers involved.
     */
    public static MembersListViewModel newInstance(SavedStateHandle savedStateHandle, GetCourseMembers getCourseMembers, Application application) {
        return new MembersListViewModel(savedStateHandle, getCourseMembers, application);
    }
}
