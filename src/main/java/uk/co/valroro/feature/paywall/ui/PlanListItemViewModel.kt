/*
 * Holds the paywall's plan list as LiveData and keeps the checked plan across updates. updatePlans
 * maps each plan of a PaywallUIEntity through PlanListItem.Mapper. On the first load it checks the
 * first plan; on later loads it copies each plan's checked flag from the previous list, matching
 * by plan. The getters read the first plan's cta and the first checked item from the current
 * value.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlanListItemViewModel @Inject constructor(
    private val mapper: PlanListItem.Mapper
) : ViewModel() {

    private val mutableItems = MutableLiveData<MutableList<PlanListItem>>()
    val items: LiveData<out MutableList<PlanListItem>> = mutableItems

    private inline fun MutableList<PlanListItem>.selectFirst(): MutableList<PlanListItem> {
        // Items are immutable, so the first one is replaced by a checked copy, and an empty list
        // comes back unchanged.
        val firstItem = firstOrNull()?.copy(isChecked = true)
        firstItem?.let { set(0, it) }
        return this
    }

    val firstPlanId: String?
        get() = mutableItems.value
            ?.firstOrNull()
            ?.plan?.cta

    val possiblyNullCheckedItem: PlanListItem?
        get() = items.value.orEmpty().firstOrNull {
            it.isChecked
        }

    fun updatePlans(paywallEntity: PaywallUIEntity) {

        // Before the first update this is empty, which is what makes updatePlans select the first
        // plan.
        val old = items.value?.toMutableList() ?: mutableListOf()

        val new = paywallEntity.allPlans
            .map(mapper::map)
            .toMutableList()

        val result =
            if (old.isEmpty()) new.selectFirst()
            else mergeChecked(old, new)
        mutableItems.value = result.toMutableList()
    }

    private fun mergeChecked(old: MutableList<PlanListItem>, new: MutableList<PlanListItem>): MutableList<PlanListItem> {
        // Matching uses Paywall.Plan equality. A plan not in the old list stays unchecked, and
        // when old plans repeat, associateBy keeps the last one.
        return (old.associateBy { it.plan }.run {
            new.map { item ->
                get(item.plan)?.let { old -> item.copy(isChecked = old.isChecked) } ?: item
            }
        }).toMutableList()
    }

    fun toggleAll() {
        // Flips every item, so one checked plan out of three becomes two checked. A null value
        // stays null.
        mutableItems.value = items.value?.toList()?.map {
            it.copy(isChecked = !it.isChecked)
        }?.toMutableList()
    }
}
