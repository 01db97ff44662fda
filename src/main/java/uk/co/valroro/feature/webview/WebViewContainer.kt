/*
 * Wraps a WebView and drives it from the host lifecycle. On ON_CREATE it configures settings,
 * installs the web and chrome clients, registers a back-press callback and subscribes to the URL
 * and data subjects; on ON_DESTROY it tears these down and destroys the WebView. Callers push
 * requests through loadUrl or loadData. Each request first writes every auth header as a cookie
 * for the target URL, then loads, and a newer request cancels an unfinished one. Page, progress
 * and custom-view events are published to LiveData for observers.
 */
package uk.co.valroro.feature.webview

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.webkit.WebViewAssetLoader
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.feature.mediapicker.PickFile

class WebViewContainer constructor(
  val webView: WebView,
  private val pickMedia: PickFile,
  private val authHeadersProvider: AuthHeadersProvider,
  private val cookieManager: CookieManager?,
) : LifecycleEventObserver {
  /**
   * Starts true, so only the first onPageFinished of this container clears history; pages visited
   * before that first finish cannot be reached with back.
   */
  private val clearHistoryPending = AtomicBoolean(true)
  /**
   * Set with .value, which LiveData only allows on the main thread.
   */
  val chromeEvents = MutableLiveData<WebChromeEvent>()
  val webViewClientEvents = MutableLiveData<WebViewClientEvent>()
  /**
   * Starts disposed, so ON_DESTROY can dispose it even if ON_CREATE never subscribed.
   */
  private var subscription: Disposable = Disposables.disposed()
  private var urlSubscription: Disposable = Disposables.disposed()
  /**
   * A BehaviorSubject keeps the latest value, so a loadUrl made before ON_CREATE is replayed when
   * the subscription starts.
   */
  private val urlSubject: BehaviorSubject<String> = BehaviorSubject.create()
  private val loadDataSubject: BehaviorSubject<LoadDataInfo> = BehaviorSubject.create()
  private val urlOverrideInterceptors = mutableListOf<UrlOverrideInterceptor>()
  /**
   * Shared by loadUrl and loadData; each call overwrites it, so a failure of an earlier load is
   * reported to the most recent caller's handler.
   */
  private var errorHandler: ((Throwable) -> Unit)? = null
  /**
   * ensurePostVisualStateCallbackFired replaces this with a runner that calls the block at once.
   */
  private var visualStateRunner: (WebView, () -> Unit) -> Unit = { webView: WebView, block: () -> Unit ->
    // Runs the block once the WebView has drawn its current content (or after the request times out)
      webView.postVisualStateCallback(
        10_000,
        object : WebView.VisualStateCallback() {
          // requestId echoes the 10_000 passed to postVisualStateCallback and is ignored here.
          override fun onComplete(requestId: Long) {
            block()
          }
        },
      )
  }
  private var assetLoader: WebViewAssetLoader? = null
  /**
   * doUpdateVisitedHistory keeps isEnabled equal to canGoBack, so back presses reach the WebView
   * only while it has history.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      if (webView.canGoBack()) {
        webView.goBack()
      } else {
        // This will actually disable this callback first, allowing `dispatcher.onBackPressed()` to work
        isEnabled = false
        // Re-dispatches the press so the next enabled callback, or the default behaviour, handles
        // it.
        webView.findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher?.onBackPressed()
      }
    }
  }

  companion object

  /**
   * Completes only when setCookie invokes its callback; the boolean result is ignored, so a
   * rejected cookie still completes and this never errors.
   */
  fun CookieManager.setCookieRx(
    url: String,
    cookie: String,
  ): Completable = Completable.create { emitter ->
    setCookie(url, cookie) { emitter.onComplete() } // <-- Completes here
  }

  private fun setUpChromeClient() {
    webView.webChromeClient = object : WebChromeClient() {
      override fun onHideCustomView() {
        chromeEvents.value = OnHideCustomView
      }

      override fun onProgressChanged(
        view: WebView,
        newProgress: Int,
      ) {
        chromeEvents.value = OnProgressChanged(view, newProgress)
      }

      override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?,
      ) {
        view?.let {
          chromeEvents.value = OnShowCustomView(it)
        }
      }

      override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
      ): Boolean {
        // Returning true obliges the WebView to get a value through filePathCallback, which here
        // depends on PickFile invoking its callback. Other modes return false so the WebView
        // treats the chooser as unhandled.
        if (fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
          pickMedia.multiple { files -> filePathCallback.onReceiveValue(files.map { it.uri }.toTypedArray()) }
        } else if (fileChooserParams.mode == FileChooserParams.MODE_OPEN) {
          pickMedia.single { file -> filePathCallback.onReceiveValue(arrayOf(file.uri)) }
        } else {
          return false
        }
        return true
      }
    }
  }

  private fun setUpWebViewClient() {
    webView.webViewClient = object : WebViewClient() {
      override fun doUpdateVisitedHistory(
        view: WebView,
        url: String?,
        isReload: Boolean,
      ) {
        backPressedCallback.isEnabled = view.canGoBack()
      }

      override fun onPageFinished(
        view: WebView,
        url: String,
      ) {
        if (clearHistoryPending.get()) {
          view.clearHistory()
          clearHistoryPending.set(false)
        }
        // Execution "for real" continues here when WebView is "visually" loaded
        visualStateRunner(view) {
          webViewClientEvents.value = OnPageFinished(view, url)
        }
      }

      override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        webViewClientEvents.value = OnPageStarted(view, url, favicon)
      }

      override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
      ) {
        webViewClientEvents.value = OnReceivedError(view, request, error)
      }

      override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
      ): WebResourceResponse? {
        // Once a WithResFont load sets assetLoader it stays for all later requests; the loader
        // returns null for URLs it does not match, which lets the WebView fetch them normally.
        return if (request != null && assetLoader != null) {
          assetLoader!!.shouldInterceptRequest(request.url)
        } else {
          super.shouldInterceptRequest(view, request)
        }
      }

      override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
      ): Boolean {
        val url = request.url.toString()
        // Interceptors run in the order added; the first to return true stops the loop and cancels
        // the WebView's own load, and if none does the WebView loads the URL.
        urlOverrideInterceptors.forEach {
          if (it.shouldOverride(view, url)) {
            return true
          }
        }
        return false
      }
    }
  }

  /**
   * Writes one "key=value" cookie per header and merges them, so the result completes after all
   * have completed; with no headers it completes at once. For example, a header Token to abc gives
   * the cookie "Token=abc".
   */
  private fun syncCookies(url: String): Completable =
    authHeadersProvider.getHeaders().map { (key, value) ->
      cookieManager?.let { it.setCookieRx(url, "$key=$value") }
    }.let { Completable.merge(it) }

  /**
   * switchMapCompletable disposes an unfinished cookie sync when newer info arrives, so only the
   * latest data is loaded; onErrorComplete keeps the outer stream alive after a failure.
   */
  private fun subscribeToOnLoadData() {
    subscription = loadDataSubject
      .switchMapCompletable { info: LoadDataInfo ->
        syncCookies(info.baseUrl)
          .doOnError { errorHandler?.invoke(it) }
          .doOnComplete {
            if (info is LoadDataInfo.WithResFont) {
              val host = Uri.parse(info.baseUrl).host
                ?: throw IllegalArgumentException("Failed to extract host from url=" + info.baseUrl)
              assetLoader = WebViewAssetLoader.Builder()
                .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(webView.context))
                .setDomain(host)
                .build()
            }

            webView.loadDataWithBaseURL(
              info.baseUrl,
              info.data,
              info.mimeType,
              info.encoding,
              info.historyUrl,
            )
          }
          .onErrorComplete()
      }.subscribeBy(onError = {
        errorHandler?.invoke(it)
      })
  }

  private fun subscribeToOnLoadUrl() {
    urlSubscription = urlSubject
      .switchMapCompletable { url: String ->
        syncCookies(url)
          .doOnComplete {
            // Headers are read again and sent with the request, as well as being set as cookies.
            val headers = authHeadersProvider.getHeaders()
            webView.loadUrl(url, headers)
          }
          .doOnError {
            Timber.e(it, "Failed to load url=$url")
            errorHandler?.invoke(it)
          }
          .onErrorComplete()
      }.subscribeBy(onError = {
        errorHandler?.invoke(it)
      })
  }

  override fun onStateChanged(
    source: LifecycleOwner,
    event: Lifecycle.Event,
  ) {
    // initialize runs before subscribing so the clients are installed before a replayed request
    // reaches the WebView.
    if (event == Lifecycle.Event.ON_CREATE) {
      initialize()
      webView
        .findViewTreeOnBackPressedDispatcherOwner()
        ?.onBackPressedDispatcher
        ?.addCallback(
          source,
          backPressedCallback,
        )
      subscribeToOnLoadUrl()
      subscribeToOnLoadData()
    }
    // Subscriptions are not recreated afterwards, so the container cannot be reused after destroy.
    if (event == Lifecycle.Event.ON_DESTROY) {
      backPressedCallback.remove()
      subscription.dispose()
      urlSubscription.dispose()
      errorHandler = null
      webView.destroy()
    }
  }

  fun loadData(
    info: LoadDataInfo,
    onError: (Throwable) -> Unit,
  ) {
    errorHandler = onError
    loadDataSubject.onNext(info)
  }

  fun loadUrl(url: String, onError: (Throwable) -> Unit) {
    errorHandler = onError
    urlSubject.onNext(url)
  }

  fun addUrlOverrideInterceptor(interceptor: UrlOverrideInterceptor) {
    urlOverrideInterceptors.add(interceptor)
  }

  // Runs visual state callbacks right away instead of waiting for the WebView to draw
  fun ensurePostVisualStateCallbackFired() {
    // Only onPageFinished uses visualStateRunner, so this makes OnPageFinished fire without
    // waiting for a draw.
    visualStateRunner = { _, callback -> callback() }
  }

  private fun initialize() {
    configureSettings()
    setUpWebViewClient()
    setUpChromeClient()
    try {
      // This setting is static and applies to every WebView in the process; a missing method is
      // only logged.
      WebView.setWebContentsDebuggingEnabled(false)
    } catch (e: NoSuchMethodError) {
      Timber.e(e)
    }
  }

  private fun configureSettings() {
    try {
      val settings = webView.settings
      settings.setJavaScriptEnabled(true)
      settings.setDomStorageEnabled(true)
      settings.setDatabaseEnabled(true)
    } catch (e: NoSuchMethodError) {
      Timber.e(e)
    }
  }

  /**
   * Hilt entry point for obtaining AuthHeadersProvider from the activity component.
   */
  @InstallIn(ActivityComponent::class)
  @EntryPoint
  interface Dependencies {
    fun getAuthHeadersProvider(): AuthHeadersProvider
  }
}
