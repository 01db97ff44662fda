package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across
 * multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "uk.co.valroro.disciple.core.repository.account.AccountStoreProxyImpl.Module"
)
public class _uk_co_valroro_disciple_core_repository_account_AccountStoreProxyImpl_Module {
}
