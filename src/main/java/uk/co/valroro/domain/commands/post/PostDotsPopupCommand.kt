/*
 * Builds the items for a post's three-dot popup menu. execute shows progress and fetches the post
 * and its notification-block flag together. On the main thread, buildMenuItems assembles the items
 * in a fixed order: the notification-block toggle first, then owner or report items, then
 * group-admin items. updateMenu then receives the list and the flag. Every label comes from the
 * application's string resources.
 */
package uk.co.valroro.domain.commands.post

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.dotmenu.PostMenuItemType

class PostDotsPopupCommand(
    private val application: Application,
    private val requestTrash: RequestTrash,
    private val accountRepository: AccountRepository,
    private val postsRepository: PostsRepositoryV2,
    private val dotMenuWidgetVM: DotMenuWidgetVM,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {
    /**
     * Group items need both a group key on the post and a non-null account. If either is missing,
     * or getAccessibleGroup gives no group, isAdmin is false and nothing is added.
     */
    private fun addGroupItems(post: WallPost, account: Account?, result: MutableList<DotMenuItem>) {
        val groupKey = post.metadata.groupKey
        var group: Group? = null
        if (groupKey != null && account != null) {
            group = account.getAccessibleGroup(groupKey)
        }

        // Defaults to false without a group; it gates only the comments toggle, not unpublish or
        // pin.
        val enableEditButtons = group?.commentingEnabled ?: false
        val isAdmin = group?.isAdmin ?: false

        // Example: an admin on an unscheduled post in a group with commenting enabled gets three
        // items (unpublish, pin toggle and comments toggle); on a scheduled post only the last two
        // are added.
        if (isAdmin) {
            if (!post.isScheduled) {
                result.add(
                    DotMenuItem(
                        PostMenuItemType.UNPUBLISH_POST,
                        message = application.getString(R.string.R5)
                    )
                )
            }
            // The item type is TOGGLE_PIN whether or not the post is pinned; only the label
            // changes with post.metadata.pinned.
            result.add(
                DotMenuItem(
                    PostMenuItemType.TOGGLE_PIN,
                    message = if (post.metadata.pinned) {
                        application.getString(R.string.Q5)
                    } else {
                        application.getString(R.string.I3)
                    })
            )
            if (enableEditButtons) {
                // The type is TOGGLE_POST_COMMENTS in both cases, and the label follows
                // post.metadata.commentable.
                result.add(
                    DotMenuItem(
                        PostMenuItemType.TOGGLE_POST_COMMENTS,
                        message = if (post.metadata.commentable) {
                            // disable comments
                            application.getString(R.string.c0)
                        } else {
                            application.getString(R.string.u0)
                        }
                    )
                )
            }
        }
    }

    /**
     * When the account id matches the author id, the account gets edit and delete; anyone else
     * gets only report, so exactly one branch adds items.
     */
    private fun addAuthorItems(account: Account?, post: WallPost, result: MutableList<DotMenuItem>) {
        if (account?.id == post.author?.id) {
            result.add(
                DotMenuItem(
                    PostMenuItemType.EDIT_POST,
                    message = application.getString(R.string.e4)
                )
            )
            result.add(
                DotMenuItem(
                    PostMenuItemType.DELETE_POST,
                    message = application.getString(R.string.d4)
                )
            )
        } else {
            result.add(
                DotMenuItem(
                    PostMenuItemType.REPORT_POST,
                    message = application.getString(R.string.f4)
                )
            )
        }
    }

    /**
     * The account is read synchronously and may be null; both helpers accept a null account.
     */
    private fun buildMenuItems(post: WallPost, isNotificationBlocked: Boolean): List<DotMenuItem> {
        val account = accountRepository.latestUserInstance()
        val result = ArrayList<DotMenuItem>()

        // Always the first item, whatever the account or group; the label follows
        // isNotificationBlocked.
        result.add(
            DotMenuItem(
                PostMenuItemType.BLOCK_POST_NOTIFICATIONS,
                message = if (isNotificationBlocked) {
                    application.getString(R.string.P5)
                } else {
                    application.getString(R.string.f3)
                }
            )
        )

        // Author items come before group items, which fixes the order of the final menu.
        addAuthorItems(account, post, result)
        addGroupItems(post, account, result)

        return result
    }

    fun execute(postId: String) {
        // Progress is hidden explicitly only on error; on success it is left to updateMenu.
        dotMenuWidgetVM.showProgress()

        // zip emits only after both Singles succeed. If either fails, onError refreshes the widget
        // and logs, and no menu is built. On success the Pair is split into the post and the flag.
        requestTrash.trash += Singles.zip(
            postsRepository.getSinglePost(postId),
            postsRepository.getPostNotificationBlock(postId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    dotMenuWidgetVM.refresh()
                    Timber.e(it)
                },
                onSuccess = {
                    val (post, isNotificationBlocked) = it
                    val result = buildMenuItems(post, isNotificationBlocked)
                    dotMenuWidgetVM.updateMenu(isNotificationBlocked, result)
                }
            )
    }
}
