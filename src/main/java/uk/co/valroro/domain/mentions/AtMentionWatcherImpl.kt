/*
 * Drives an autocomplete list for a text field. While the user types after '@' or '#', the current
 * token is debounced and turned into a user or hashtag search, and the results fill one of two
 * adapters joined in a single list that slides in and out. Lifecycle events set the order:
 * ON_CREATE must build the views before ON_RESUME subscribes the token streams, and ON_PAUSE or
 * ON_DESTROY clears them. The ignoreTokenChanges flag lets text replacement and hide events pass
 * without starting new searches.
 */
package uk.co.valroro.domain.mentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepository
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.recyclerview.createDivider
import uk.co.valroro.lib.widget.AutoCompletionToken
import uk.co.valroro.lib.widget.onAutoCompletionTokenWithDefault
import uk.co.valroro.network.Network
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.EditTextSelectable

/**
 * Must be registered as a lifecycle observer. container and both adapters are lateinit and are
 * only assigned on ON_CREATE, so calling reset before then throws.
 */
class AtMentionWatcherImpl(
    private val rootView: View,
    private val editText: EditTextSelectable,
    private val mentionsRepository: MentionsRepository,
    private val appRepository: AppRepository,
    private val network: Network,
    private val currentUserId: String?,
) : AtMentionWatcher, LifecycleEventObserver {

    private val disposables = CompositeDisposable()

    private val snackbars = Snackbars(editText)

    /**
     * True while this class is changing the field's text. Tokens that arrive then are dropped
     * before the debounce and the search.
     */
    private val ignoreTokenChanges = AtomicBoolean(false)

    private lateinit var container: View

    private lateinit var mentionHashtagsAdapter: MentionHashtagsAdapter

    private lateinit var mentionUsersAdapter: MentionUsersAdapter

    private var animator: ViewPropertyAnimator? = null

    /**
     * Optional extra gate on tokens. When it is null, every token passes.
     */
    private var tokenFilter: ((AutoCompletionToken) -> Boolean)? = null

    /**
     * Receives the numeric id of a picked user. Picking a hashtag does not call it.
     */
    private var onMentionSelected: ((Long) -> Unit)? = null

    /**
     * Null for empty text, otherwise the whole field text, not just the current token.
     */
    override val mentionText: String? get() = editText.text.takeIf { it.isNullOrEmpty().not() }?.toString()

    override fun reset() {
        hideContainer()
    }

    fun setTokenFilter(listener: ((AutoCompletionToken) -> Boolean)?) {
        this.tokenFilter = listener
    }

    override fun addListener(onSelected: (Long) -> Unit) {
        this.onMentionSelected = onSelected
    }

    override fun setOnMentionAdded(listener: (Long) -> Unit) = addListener(listener)

    override fun clearSuggestions() = reset()

    /**
     * clear rather than dispose keeps the composite usable, so a later ON_RESUME can add fresh
     * subscriptions.
     */
    private fun disposeResources() {
        animator?.cancel()
        disposables.clear()
    }

    private fun getContainerOffset() =
        container.resources.getDimensionPixelOffset(R.dimen.o).toFloat()

    /**
     * Any handle other than '@' or '#' throws. Because this runs inside a watcher's filter, that
     * throw ends the stream through its onError.
     */
    private fun resolveMentionType(token: AutoCompletionToken) =
        when (token.handle) {
            '@' -> MentionType.MENTIONS
            '#' -> MentionType.HASHTAGS
            else -> throw UnsupportedOperationException("Unsupported handle=${token.handle}")
        }

    /**
     * Returns early unless the container is visible, so repeated resets don't restart the
     * slide-out. Otherwise the container slides down by the dimension offset over 300 ms and
     * becomes GONE only when the animation ends.
     */
    private fun hideContainer() {
        if (container.visibility != View.VISIBLE) {
            return
        }
        // Cancelling first stops a running slide-in from fighting this animation.
        this.animator?.cancel()
        val animator = container.animate()
            .translationY(getContainerOffset())
            .setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {
                    container.visibility = View.VISIBLE
                }
            })
        animator.start()
        this.animator = animator
    }

    private fun initViews() {
        // Picking an item writes it into the field and then hides the list.
        mentionHashtagsAdapter = MentionHashtagsAdapter {
            replaceTokenText(it.text)
            reset()
        }
        mentionUsersAdapter = MentionUsersAdapter {
            replaceTokenText("@${it.displayName}")
            onMentionSelected?.invoke(it.id.toLong())
            reset()
        }
        container = rootView.findViewById(R.id.J0)
        container.findViewById<RecyclerView>(R.id.e7)
            .apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    createDivider(context) {
                        withDimmedColor(ThemeColor.POST_DETAIL.colorInt(context))
                        withDefaultPadding()
                    }
                )
                adapter = ConcatAdapter(listOf(mentionHashtagsAdapter, mentionUsersAdapter))
            }
        // Any caret move hides the list. It comes back only when a new token makes it through the
        // search chain.
        editText.onSelectionChanged = { reset() }
    }

    /**
     * The flag is set before the replacement so the token produced by this edit is filtered out.
     * It is cleared 100 ms later via postDelayed, not at once, because observeOn delivers that
     * token after replaceText returns.
     */
    private fun replaceTokenText(string: String) {
        ignoreTokenChanges.set(true)
        editText.replaceText(string)
        editText.postDelayed({ ignoreTokenChanges.set(false) }, 100L)
    }

    private fun setupMentions() {
        val tokens = editText.onAutoCompletionTokenWithDefault(
            charArrayOf('@', '#'),
        ).observeOn(AndroidSchedulers.mainThread())
        val filteredTokens = tokens.filter { ignoreTokenChanges.get().not() }
        val debouncedTokens = filteredTokens
            .filter { this.tokenFilter?.invoke(it) ?: true }
            .debounce(250L, TimeUnit.MILLISECONDS)
        watchHideEvents(tokens)
        // With hashtags turned off, '#' tokens reach no search, so they never open the list.
        if (appRepository.appFeatures().areHashtagsEnabled()) {
            watchMention(debouncedTokens)
            watchHashtag(debouncedTokens)
        } else {
            watchMention(debouncedTokens)
        }
    }

    /**
     * Returns early if the container is already visible. Otherwise it is placed at the offset
     * position first and then slides up to 0 over 300 ms.
     */
    private fun showContainer() {
        if (container.visibility == View.VISIBLE) {
            return
        }
        container.visibility = View.VISIBLE
        container.translationY = getContainerOffset()
        this.animator?.cancel()
        val animator = container
            .animate()
            .translationY(0f)
            .setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.visibility = View.VISIBLE
                }

                override fun onAnimationStart(animation: Animator) {
                    container.visibility = View.VISIBLE
                }
            })
        animator.start()
        this.animator = animator
    }

    /**
     * The error shows only when the device reports no connection and no snackbar is already up.
     * Other search failures are just logged.
     */
    private fun showNetworkErrorSnackbar() {
        if (network.isConnected().not() && snackbars.isSnackbarShown().not()) {
            snackbars.showErrorOnce()
        }
    }

    /**
     * Works like watchMention but has no length limit and shows hashtag results. A non-empty
     * result clears the user adapter, so only one kind of item is listed.
     */
    private fun watchHashtag(tokens: Observable<AutoCompletionToken>) {
        tokens.filter { resolveMentionType(it) == MentionType.HASHTAGS }
            .map { it.constraint.toString() }
            .filter { it.contains(' ').not() || it.contains('\n').not() }
            .distinctUntilChanged()
            .doOnNext { Timber.d("Querying hashtag by '$it'") }
            .switchMapSingle { query ->
                mentionsRepository.searchHashtags(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { Timber.e(it, "Failed to find hash tags") }
                    .doOnError { showNetworkErrorSnackbar() }
                    .onErrorResumeNext { Single.just(emptyList()) }
            }
            .subscribeBy(
                onError = { Timber.e(it, "watchMention(${MentionType.HASHTAGS})") },
                onNext = {
                    if (it.isEmpty()) reset() else {
                        mentionUsersAdapter.submitList(emptyList())
                        mentionHashtagsAdapter.submitList(it)
                        showContainer()
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Emits when the token's handle differs from the previous one, for example switching from '@'
     * to '#', or when the field becomes empty.
     */
    private fun watchHideEvents(tokens: Observable<AutoCompletionToken>) {
        val hideEvents = tokens
            .map { it.handle }
            .distinctUntilChanged()
            .doOnNext { Timber.d("Prefix changed to '$it'. Hiding mentions view.") }
            .map { }
            .mergeWith(
                editText.textChangeEvents()
                    .filter { it.text.isEmpty() }
                    .doOnNext { Timber.d("Empty input. Hiding mentions view.") }
                    .map { }
            )
            .doOnNext { ignoreTokenChanges.set(true) }
        hideEvents
            .subscribeBy(
                onError = { Timber.e(it, "watchHideEvents()") },
                onNext = {
                    reset()
                    ignoreTokenChanges.set(false)
                }
            )
            .addTo(disposables)
    }

    /**
     * Keeps '@' tokens, drops queries longer than 26 characters or containing a newline, and skips
     * a query equal to the previous one. switchMapSingle drops a running search when a new query
     * arrives. A failed search becomes an empty list, which hides the list and keeps the stream
     * alive.
     */
    private fun watchMention(tokens: Observable<AutoCompletionToken>) {
        tokens.filter { resolveMentionType(it) == MentionType.MENTIONS }
            .map { it.constraint.toString() }
            .filter { it.length <= 26 }
            .filter { it.contains('\n').not() }
            .distinctUntilChanged()
            .doOnNext { Timber.d("Querying user by '$it'") }
            .switchMapSingle { query ->
                mentionsRepository.searchUsers(query, currentUserId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { Timber.e(it, "Failed to find user mentions") }
                    .doOnError { showNetworkErrorSnackbar() }
                    .onErrorResumeNext { Single.just(emptyList()) }
            }
            .subscribeBy(
                onError = { Timber.e(it, "watchMention(${MentionType.MENTIONS})") },
                onNext = {
                    if (it.isEmpty()) reset() else {
                        // Filling users and emptying hashtags leaves only one section showing in
                        // the combined list.
                        mentionUsersAdapter.submitList(it)
                        mentionHashtagsAdapter.submitList(emptyList())
                        showContainer()
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * ON_RESUME subscribes again after every pause, and ON_PAUSE clears first, so each
     * pause-resume pair leaves a single set of subscriptions.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> initViews()
            Lifecycle.Event.ON_RESUME -> setupMentions()
            Lifecycle.Event.ON_PAUSE -> disposeResources()
            Lifecycle.Event.ON_DESTROY -> disposeResources()
            else -> Unit
        }
    }

    enum class MentionType {
        HASHTAGS, MENTIONS,
    }

    companion object

}
