package uk.co.valroro.domain.search;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules that register SearchArticlesViewModel by its key in the view model map.
 */
@OriginatingElement
public final class SearchArticlesViewModel_HiltModules {

    @dagger.Module
    @InstallIn
    public static final class KeyModule {
        /**
         * The key is the view model's fully qualified class name, so renaming or moving the class
         * requires changing this string.
         */
        public static String getViewModelKey() {
            return "uk.co.valroro.domain.search.SearchArticlesViewModel";
        }
    }

    @dagger.Module
    @InstallIn
    public static abstract class BindsModule {
    }

}
