/*
 * Two Dagger modules tied to GiphyViewModel: an empty BindsModule in the view-model component, and
 * KeyModule in the activity-retained component, which supplies the view model's fully qualified
 * class name as a string.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = GiphyViewModel.class
)
public final class GiphyViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        public static String provide() {
            return "uk.co.valroro.feature.gif.ui.GiphyViewModel";
        }
    }
}
