/*
 * Holds the counts behind notification badges: unread messages, pending friend requests and a map
 * of unread post counts, each set through its own setter and read back through two getters.
 * Equality and hashing cover all three fields, so two instances holding the same counts compare
 * equal and hash alike.
 */
package uk.co.valroro.disciple.core.deeplink.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import uk.co.valroro.disciple.core.deeplink.UnreadPostCounts;

public class NotificationCountData {
    private int mUnreadMessages = 0;
    private int mPendingFriendRequests = 0;
    private UnreadPostCounts unreadPostCounts = new UnreadPostCounts();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationCountData that = (NotificationCountData) o;
        return mUnreadMessages == that.mUnreadMessages &&
                mPendingFriendRequests == that.mPendingFriendRequests &&
                Objects.equals(unreadPostCounts, that.unreadPostCounts);
    }

    public int getMessagingBubbleCount() {
        // Adds the two int counts, e.g. 3 unread messages and 2 pending requests give 5; unread
        // post counts play no part in this total.
        return mPendingFriendRequests + mUnreadMessages;
    }

    public  Map<String, Integer> getUnreadPostsData() {
        // setUnreadPostsData accepts null, so a null holder falls back to a new empty map instead
        // of failing on the call.
        return unreadPostCounts != null ? unreadPostCounts.getData() : new HashMap<>();
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUnreadMessages, mPendingFriendRequests, unreadPostCounts);
    }

    public void setUnreadMessages(int unreadMessages) {
        this.mUnreadMessages = unreadMessages;
    }

    public void setUnreadPostsData(UnreadPostCounts counts) {
        this.unreadPostCounts = counts;
    }

    public void setmPendingFriendRequests(int pendingFriendRequests) {
        this.mPendingFriendRequests = pendingFriendRequests;
    }

}
