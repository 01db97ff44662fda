/*
 * Groups two Hilt modules for MembersListViewModel: an empty one installed in the view-model
 * component, and one in the activity-retained component that exposes the view model's key.
 */
package uk.co.valroro.feature.lms.ui.members;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = MembersListViewModel.class)
public final class MembersListViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        /**
         * Returns the view model's fully qualified class name as a constant string.
         */
        public static String getKey() {
            return "uk.co.valroro.feature.lms.ui.members.MembersListViewModel";
        }
    }
}
