package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across
 * multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "uk.co.valroro.domain.livechat.LiveStreamNavigation.Dependencies"
)
public class _uk_co_valroro_domain_livechat_LiveStreamNavigation_Dependencies {
}
