package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across
 * multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "uk.co.valroro.domain.livechat.LiveStreamViewModel_HiltModules.BindsModule"
)
public class _uk_co_valroro_domain_livechat_LiveStreamViewModel_HiltModules_BindsModule {
}
