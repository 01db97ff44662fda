package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across
 * multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    modules = "uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor.FragmentModule"
)
public class _uk_co_valroro_disciple_core_deeplink_DeepLinkExecutor_FragmentModule {
}
