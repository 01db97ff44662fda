package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across
 * multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "uk.co.valroro.domain.livechat.LiveStreamBanner_ViewModel_HiltModules.KeyModule"
)
public class _uk_co_valroro_domain_livechat_LiveStreamBanner_ViewModel_HiltModules_KeyModule {
}
