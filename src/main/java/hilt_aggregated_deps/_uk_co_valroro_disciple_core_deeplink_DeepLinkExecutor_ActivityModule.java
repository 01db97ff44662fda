package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across
 * multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    modules = "uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor.ActivityModule"
)
public class _uk_co_valroro_disciple_core_deeplink_DeepLinkExecutor_ActivityModule {
}
