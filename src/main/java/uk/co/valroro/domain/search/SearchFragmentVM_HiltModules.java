/*
 * Holds the two Hilt modules for SearchFragmentVM. KeyModule, in the activity-retained component,
 * supplies the class's fully qualified name as its ViewModel key. BindsModule, in the ViewModel
 * component, is empty.
 */
package uk.co.valroro.domain.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = SearchFragmentVM.class)
public final class SearchFragmentVM_HiltModules {

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        public static String getViewModelKey() {
            return "uk.co.valroro.domain.search.SearchFragmentVM";
        }
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
    }

}
