/*
 * Shows one article in a web view loaded from its AMP address, with the article name in the
 * toolbar and a bottom bar of comment, like and share controls. Arguments come from a parcelled
 * Args bundle or, failing that, from plain extras. onViewCreated binds the views, wires the click
 * handlers, starts the view-model observers and loads the page. onResume asks the view model for
 * the article each time the screen resumes. The article observer stores the loaded id that like
 * and comment taps depend on, and those taps do nothing until it has fired.
 */
package uk.co.valroro.domain.article

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.article.model.ArticleAsset
import uk.co.valroro.feature.mediapicker.createPickFile
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.AppWebViewContainer
import uk.co.valroro.feature.webview.OnHideCustomView
import uk.co.valroro.feature.webview.OnShowCustomView
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.feature.webview.attachWithDefaults
import uk.co.valroro.feature.webview.createWebViewContainer
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.helpers.ShareHelper
import uk.co.valroro.helpers.StringProvider
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.network.ServerUrl

abstract class ArticleFragment : Fragment(R.layout.b) {

    companion object {

        internal const val KEY = "ArticleFragment_ARGS"

        fun createArgs(
            articleId: Long,
            showCommentsBar: Boolean,
            shareTitle: String,
            fullUrl: String?
        ) =
            bundleOf(KEY to Args(articleId, showCommentsBar, shareTitle, fullUrl))
    }

    /**
     * The outer class is abstract, so this Hilt-generated subclass is the concrete fragment that
     * receives the injected fields.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_ArticleFragment_EntryPoint()

    @javax.inject.Inject
    @ServerUrl
    lateinit var serverUrl: String

    /**
     * Whatever this provider supplies is cast to ArticleVM in the viewModel factory, so any other
     * type fails with a ClassCastException on first use.
     */
    @javax.inject.Inject
    lateinit var viewModelProvider: Provider<*>

    @javax.inject.Inject
    lateinit var shareHelper: ShareHelper

    @javax.inject.Inject
    lateinit var stringProvider: StringProvider

    @javax.inject.Inject
    lateinit var heptic: Heptic

    /**
     * Built on first access, from onViewCreated or onResume. ViewModelProvider returns the
     * instance already stored for this fragment, so the injected provider is called only when none
     * exists.
     */
    private val viewModel: ArticleVM by lazy {
        ViewModelProvider(this, BaseViewModelFactory { viewModelProvider.get() as ArticleVM }).get(
            ArticleVM::class.java
        )
    }

    /**
     * Re-read from the arguments bundle on every access rather than cached.
     */
    private val args: Args
        get() = requireArguments().run {
            // From API 33 the typed getParcelable overload is used, and older versions use the
            // untyped call.
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY, Args::class.java)
            } else {
                getParcelable<Args>(KEY)
            }
            // Fall back to the plain ARTICLE_ID / SHOW_COMMENTS_BAR extras
            args ?: run {
                // -1 is the "absent" sentinel. If neither KEY nor ARTICLE_ID is present, require
                // throws IllegalArgumentException. Args built here get an empty shareTitle and a
                // null fullUrl.
                val articleId = getLong("ARTICLE_ID", -1)
                require(articleId != -1L) { "Make sure to create Fragment with $KEY key or ARTICLE_ID" }
                val showCommentsBar = getBoolean("SHOW_COMMENTS_BAR")
                Args(articleId, showCommentsBar)
            }
        }

    /**
     * Without a fullUrl, an id of 42 gives serverUrl followed by "/api/v2/articles/42/amp".
     */
    private val ampUrl: String
        get() = args.fullUrl ?: (serverUrl + "/api/v2/articles/${args.articleId}/amp")

    private lateinit var appWebView: AppWebView
    private lateinit var webViewContainer: WebViewContainer

    private lateinit var containerBottom: View
    private lateinit var commentCount: TextView
    private lateinit var commentButton: View
    private lateinit var likeCount: TextView
    private lateinit var likePostButton: View
    private lateinit var likePostButtonIcon: View
    private lateinit var likeProgressBar: ProgressBar
    private lateinit var sharePostButton: View
    private lateinit var toolbar: Toolbar

    @Parcelize
    data class Args(
        val articleId: Long,
        val showCommentsBar: Boolean,
        val shareTitle: String = "",
        val fullUrl: String? = null
    ) : Parcelable

    /**
     * The id of the loaded article, which can differ from args.articleId. It stays -1 until the
     * article observer runs, and the like and comment handlers return early while it is -1.
     */
    private var articleId: Long = -1

    /**
     * Created as a field initializer, before any view exists, and handed to the web view container
     * for file picking.
     */
    private val mediaPicker = createPickFile(this)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads the article along with its
        // counts.
        viewModel.getArticle(args.articleId.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        containerBottom.isVisible = args.showCommentsBar
        commentButton.setOnClickListener { onCommentClicked(it) }
        // Stays hidden until an article arrives with a non-empty public URL.
        sharePostButton.isVisible = false
        likePostButton.setOnClickListener { onLikeClicked(it) }
        viewModel.likeCount.observe(viewLifecycleOwner) { count ->
            updateLikeCount(count)
        }
        // This is a separate stream from likeCount. A value above zero marks the current like
        // state as liked.
        viewModel.likesCount.observe(viewLifecycleOwner) { count ->
            updateLikeState(isLiked = count > 0)
        }
        viewModel.article.observe(viewLifecycleOwner) { article ->
            this.articleId = article.id
            // An article with no file defaults to both liking and commenting being allowed.
            val canLike = article.file?.likeable ?: true
            val canComment = article.file?.commentable ?: true
            updateShareButton(article.file?.publicUrl)
            updateCommentCount(
                stringProvider.formatQuantity(R.plurals.a, article.commentsCount, R.string.k6),
                canComment
            )
            updateLikeCount(article.likesCount)
            setLikeButtonVisible(canLike)
            updateTitle(article)
        }
        // The page loads only after every observer is registered.
        configureWebView().loadUrl(ampUrl)
    }

    private fun bindViews(view: View) {
        appWebView = view.findViewById(R.id.v0)
        containerBottom = view.findViewById(R.id.x2)
        commentButton = view.findViewById(R.id.b2)
        commentCount = view.findViewById(R.id.d2)
        likeCount = view.findViewById(R.id.Y5)
        likePostButton = view.findViewById(R.id.Z5)
        likePostButtonIcon = view.findViewById(R.id.a6)
        likeProgressBar = view.findViewById(R.id.c6)
        sharePostButton = view.findViewById(R.id.ea)
        toolbar = view.findViewById(R.id.fb)
    }

    private fun configureWebView(): AppWebViewContainer {
        val view = appWebView.webView
        view.settings.setSupportZoom(true)
        webViewContainer =
            view.createWebViewContainer(
                mediaPicker
            )
        webViewContainer.chromeEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                // The bottom bar is hidden when the custom (e.g. fullscreen) view appears and
                // restored when it is dismissed.
                OnHideCustomView -> {
                    containerBottom.isVisible = args.showCommentsBar
                }
                is OnShowCustomView -> {
                    containerBottom.isVisible = false
                }
                else -> {}
            }
        }
        // The allowed set holds the full serverUrl and ampUrl strings.
        return appWebView.attachWithDefaults(
            container = webViewContainer,
            allowedHosts = setOf(serverUrl, ampUrl)
        )
    }

    private fun updateCommentCount(text: String, visible: Boolean) {
        commentCount.text = text
        commentButton.isVisible = visible
    }

    private fun setLikeButtonVisible(visible: Boolean) {
        likePostButton.isVisible = visible
    }

    /**
     * Restores the icon and hides the spinner that onLikeClicked showed.
     */
    private fun updateLikeState(isLiked: Boolean) {
        likePostButtonIcon.isSelected = isLiked
        likePostButtonIcon.isVisible = true
        likeProgressBar.isGone = true
        likeCount.setTextColor((if (isLiked) ThemeColor.POST_TINT else ThemeColor.POST_DETAIL).colorInt(
            likeProgressBar.context
        ))
    }

    private fun updateLikeCount(count: Int) {
        // A count of zero or less shows empty text instead of "0".
        likeCount.text = if (count > 0) count.toString() else ""
    }

    private fun updateShareButton(url: String?) {
        sharePostButton.isVisible = !url.isNullOrEmpty()
        sharePostButton.setOnClickListener { onShareClicked(url, it) }
    }

    private fun onShareClicked(url: String?, view: View) {
        shareHelper.shareWithAppName(url, args.shareTitle, requireActivity())
    }

    private fun updateTitle(article: ArticleAsset) {
        toolbar.title = article.name
    }

    /**
     * The icon's selected state, set by updateLikeState, decides whether this tap removes or
     * creates a like. Both the loaded id and the argument id are passed to the view model. The
     * icon is swapped for the spinner until the next like-state update.
     */
    private fun onLikeClicked(view: View) {
        if (articleId == -1L) return
        likeProgressBar.isVisible = true
        likePostButtonIcon.isVisible = false
        if (likePostButtonIcon.isSelected) {
            viewModel.removeLike(articleId.toString(), args.articleId.toString())
        } else {
            // The haptic runs only when adding a like.
            heptic.run()
            viewModel.createLike(articleId.toString(), args.articleId.toString())
        }
    }

    private fun onCommentClicked(view: View) {
        // Comments open for the loaded article's id, not the argument id.
        if (articleId == -1L) return
        NavigationHandler.create(requireActivity())
            .openArticleComments(articleId, args.shareTitle)
    }
}
