package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across
 * multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "uk.co.valroro.domain.friendsandfollowers.FriendsListFragment_EntryPoint_GeneratedInjector"
)
public class _uk_co_valroro_domain_friendsandfollowers_FriendsListFragment_EntryPoint_GeneratedInjector {
}
