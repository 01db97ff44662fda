/*
 * Adapts the wall's list of WallItem entries into RecyclerView rows, mapping each item subtype to
 * a view type and each view type to a widget wrapped in a view holder. The owner reports the
 * on-screen index range through setVisibleRange. When that range changes, the ids of items in it
 * are pushed to visibleEvents, which card and invite holders subscribe to when attached to the
 * window. A custom diff comparator decides which updates rebind rows.
 */
package uk.co.valroro.domain.wall.adapter

import android.view.ViewGroup
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.widgets.account.AccountWidget
import uk.co.valroro.widgets.account.BadgesSectionWidget
import uk.co.valroro.widgets.account.CustomFieldsWidget
import uk.co.valroro.widgets.empty.EmptyWidget
import uk.co.valroro.widgets.list.BasicEndlessVMWrapList
import uk.co.valroro.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.widgets.list.DiffUtilComparator
import uk.co.valroro.widgets.list.ViewModelWrap
import uk.co.valroro.widgets.list.Wrap
import uk.co.valroro.widgets.wall.WallWidget
import uk.co.valroro.widgets.wall.email.EmailDigestWallWidget
import uk.co.valroro.widgets.wall.filter.HottestLatestWidget
import uk.co.valroro.widgets.wall.group.HorizontalGroupListWidget
import uk.co.valroro.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.widgets.wall.groupHeader.GroupHeaderWallWidget
import uk.co.valroro.widgets.wall.invite.InviteWallWidget
import uk.co.valroro.widgets.wall.loading.LoadingMorePostWidget
import uk.co.valroro.widgets.wall.members.MembersCardWidget

class WallEndlessList(private val analyticsClient: AnalyticsClient) :
    BasicEndlessVMWrapList<Wrap, WallItem>(object : DiffUtilComparator<WallItem> {
        /**
         * Contents count as unchanged when id and pinned state match, so any other change to an
         * item with the same id and pin state does not rebind its row; account header and fields
         * rows never compare equal.
         */
        override fun areContentsTheSame(
            oldItemPosition: Int,
            oldItem: ViewModelWrap,
            newItemPosition: Int,
            newItem: ViewModelWrap
        ): Boolean =
            oldItem.entity.id == newItem.entity.id &&
                    oldItem.isFeatured() == newItem.isFeatured() &&
                    !oldItem.isAccountItem() &&
                    !newItem.isAccountItem()

        /**
         * Account rows never match any old row, so DiffUtil treats them as removed and reinserted
         * on every update.
         */
        override fun areItemsTheSame(oldItemPosition: Int, oldItem: ViewModelWrap, newItemPosition: Int, newItem: ViewModelWrap): Boolean =
            oldItem.entity.id == newItem.entity.id &&
                    !oldItem.isAccountItem() &&
                    !newItem.isAccountItem()

        private fun ViewModelWrap.isAccountItem() = this is WallItem.UserAccountFields || this is WallItem.UserAccountHeader
        /**
         * Only a card whose current post has pinned set to true counts as featured; a missing post
         * or missing metadata counts as not featured.
         */
        private fun ViewModelWrap.isFeatured(): Boolean = this is WallItem.Card && this.viewModel.currentPost?.metadata?.pinned == true
    }) {

    val visibleEvents: PublishSubject<String> = PublishSubject.create()
    // Last range passed to setVisibleRange; the -1 to -1 start differs from any range with a
    // non-negative bound, so the first such call emits.
    private var lastVisibleRange: Pair<Int, Int> = -1 to -1

    // Card and invite rows get holders that can listen for visible ids, the other types use the
    // plain wrap holder, and an unrecognised type falls back to a plain holder around a
    // WallWidget.
    override fun createWrapViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder = when (viewType) {
        TYPE_CARD -> WallViewHolder(WallWidget(
            parent.context
        ))
        TYPE_LOAD_MORE_PLACEHOLDER -> BasicEndlessVMWrapViewHolder(WallWrap(
            LoadingMorePostWidget(
                parent.context
            )
        ))
        TYPE_GROUP_LIST_CARD -> BasicEndlessVMWrapViewHolder(WallWrap(
            HorizontalGroupListWidget(parent.context)
        ))
        TYPE_EMPTY -> BasicEndlessVMWrapViewHolder(WallWrap(
            EmptyWidget(parent.context)
        ))
        TYPE_INVITE -> InviteWallViewHolder(InviteWallWidget(
            parent.context
        ), analyticsClient)
        TYPE_USER_ACCOUNT_HEADER -> BasicEndlessVMWrapViewHolder(WallWrap(
            AccountWidget(parent.context)
        ))
        TYPE_USER_ACCOUNT_FIELDS -> BasicEndlessVMWrapViewHolder(WallWrap(
            CustomFieldsWidget(parent.context)
        ))
        TYPE_EMAIL_DIGEST -> BasicEndlessVMWrapViewHolder(WallWrap(
            EmailDigestWallWidget(parent.context)
        ))
        TYPE_CARD_MEMBERS -> BasicEndlessVMWrapViewHolder(WallWrap(
            MembersCardWidget(parent.context)
        ))
        TYPE_CARD_BADGES -> BasicEndlessVMWrapViewHolder(WallWrap(
            BadgesSectionWidget(parent.context)
        ))
        TYPE_CARD_GROUP_HEADER ->  BasicEndlessVMWrapViewHolder(WallWrap(
            GroupHeaderWallWidget(parent.context)
        ))
        TYPE_CARD_HOTTEST_LATEST ->  BasicEndlessVMWrapViewHolder(WallWrap(
            HottestLatestWidget(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        ))
        TYPE_CARD_REQUEST_MEMBERSHIP ->  BasicEndlessVMWrapViewHolder(WallWrap(
            GroupRequestMembershipWallWidget(parent.context)
        ))
        else -> BasicEndlessVMWrapViewHolder(WallWrap(
            WallWidget(
                parent.context
            )
        ))
    }

    override fun onViewAttachedToWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is WallViewHolder) {
            holder.attachVisibleEvent(visibleEvents)
        }
        if (holder is InviteWallViewHolder) {
            holder.attachVisibleEvent(visibleEvents)
        }
    }

    override fun onViewDetachedFromWindow(holder: BasicEndlessVMWrapViewHolder) {
        // Saves the horizontal group list's scroll position as its row leaves the window.
        super.onViewDetachedFromWindow(holder)
        (holder.wrap.view as? HorizontalGroupListWidget)?.saveScrollState()
    }

    // Casts the base class's wraps to WallItem without a check; getItemViewType and getItemAt rely
    // on every entry being a WallItem.
    @Suppress("UNCHECKED_CAST")
    private fun getItems(): List<WallItem> = wraps as List<WallItem>

    // Returns null for indices outside the list instead of throwing.
    private fun getItemAt(position: Int): WallItem? = if (position >= 0 && position < getItems().size) {
        getItems()[position]
    } else null

    private fun emitVisibleIds(indexOfFirstItem: Int, indexOfLastItem: Int) {
        // Clamps the range to the list: for first -1, last 5 and 4 items, indices 0 to 3 are used;
        // if the clamped first exceeds the clamped last, nothing is emitted.
        val firstVisibleIndex = 0.coerceAtLeast(indexOfFirstItem)
        val lastVisibleIndex = indexOfLastItem.coerceAtMost(itemCount - 1)
        val indices = (firstVisibleIndex..lastVisibleIndex)
            .filter { it in indexOfFirstItem..indexOfLastItem }

        // Ids go out one by one in list order, and ids already reported for an earlier range are
        // sent again.
        indices.mapNotNull { getItemAt(it)?.id }.forEach {
            visibleEvents.onNext(it)
        }
    }

    fun setVisibleRange(indexOfFirstItem: Int, indexOfLastItem: Int) {
        // Only a changed range emits: reporting (0, 3) twice emits once, while (0, 3) then (1, 4)
        // emits the ids at 1 through 4, three of them already sent.
        if (lastVisibleRange.first != indexOfFirstItem || lastVisibleRange.second != indexOfLastItem) {
            emitVisibleIds(indexOfFirstItem, indexOfLastItem)
            lastVisibleRange = indexOfFirstItem to indexOfLastItem
        }
    }

    // Indexes the list directly, so a position outside it throws; each WallItem subtype maps to
    // one constant below.
    override fun getItemViewType(position: Int): Int = when (getItems()[position]) {
        is WallItem.GroupList -> TYPE_GROUP_LIST_CARD
        is WallItem.Card -> TYPE_CARD
        is WallItem.LoadingPlaceHolder -> TYPE_LOAD_MORE_PLACEHOLDER
        is WallItem.Empty -> TYPE_EMPTY
        is WallItem.Invite -> TYPE_INVITE
        is WallItem.UserAccountHeader -> TYPE_USER_ACCOUNT_HEADER
        is WallItem.UserAccountFields -> TYPE_USER_ACCOUNT_FIELDS
        is WallItem.EmailDigest -> TYPE_EMAIL_DIGEST
        is WallItem.Members -> TYPE_CARD_MEMBERS
        is WallItem.BadgesSection -> TYPE_CARD_BADGES
        is WallItem.GroupHeader -> TYPE_CARD_GROUP_HEADER
        is WallItem.HottestLatest -> TYPE_CARD_HOTTEST_LATEST
        is WallItem.RequestMembership -> TYPE_CARD_REQUEST_MEMBERSHIP
    }

    // Values only need to be distinct; TYPE_CARD_HOTTEST_LATEST is 12 despite its place in the
    // list.
    companion object {
        const val TYPE_CARD = 1
        const val TYPE_CARD_HOTTEST_LATEST = 12
        const val TYPE_LOAD_MORE_PLACEHOLDER = 2
        const val TYPE_GROUP_LIST_CARD = 3
        const val TYPE_EMPTY = 4
        const val TYPE_INVITE = 5
        const val TYPE_USER_ACCOUNT_HEADER = 6
        const val TYPE_USER_ACCOUNT_FIELDS = 7
        const val TYPE_EMAIL_DIGEST = 8
        const val TYPE_CARD_MEMBERS = 9
        const val TYPE_CARD_BADGES = 10
        const val TYPE_CARD_GROUP_HEADER = 11
        const val TYPE_CARD_REQUEST_MEMBERSHIP = 13
    }
}
