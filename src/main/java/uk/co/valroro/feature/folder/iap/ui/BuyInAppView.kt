/*
 * Holds the views of an in-app purchase screen and switches it between four display states.
 * bindViews must run first on the inflated layout: it looks up each view, creates the snackbar
 * helper and then installs a progress dialog presenter into the progress container. Each show
 * method makes one of these visible and hides the other three: the buy group, the retry button,
 * the spinner or the progress container.
 */
package uk.co.valroro.feature.folder.iap.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.valroro.feature.folder.R
import uk.co.valroro.lib.dialog.ProgressDialogPresenter
import uk.co.valroro.ui.Snackbars

internal class BuyInAppView {

    @LayoutRes
    val layoutResId: Int = R.layout.view_buy_in_app

    lateinit var brandingImage: ImageView
    lateinit var iapBuyButton: TextView
    lateinit var retryButton: TextView
    lateinit var iapTitle: TextView
    lateinit var iapDescription: TextView
    private lateinit var progressLayout: ViewGroup
    private lateinit var progressBar: ProgressBar
    private lateinit var layoutBuy: Group

    lateinit var purchaseProgressView: ProgressDialogPresenter

    lateinit var snackbars: Snackbars

    fun bindViews(rootView: View) {
        brandingImage = rootView.findViewById(R.id.branding_image) 
        iapBuyButton = rootView.findViewById(R.id.iap_buy_button) 
        layoutBuy = rootView.findViewById(R.id.layout_buy) 
        progressBar = rootView.findViewById(R.id.progress_bar) 
        retryButton = rootView.findViewById(R.id.retry_button) 
        iapTitle = rootView.findViewById(R.id.iap_title) 
        iapDescription = rootView.findViewById(R.id.iap_description) 
        progressLayout = rootView.findViewById(R.id.progress_layout) 


        snackbars = Snackbars(rootView)
        // This must follow the lookups above, because setUpProgressPresenter reads progressLayout
        // and a lateinit read before assignment throws.
        setUpProgressPresenter(rootView)
    }

    fun setUpProgressPresenter(rootView: View) {
        // findViewTreeLifecycleOwner gives null until the view sits in a tree with a lifecycle
        // owner, so binding before attachment fails here.
        val lifecycle: LifecycleOwner = rootView.findViewTreeLifecycleOwner()
            ?: throw IllegalStateException("should be attached to a view with a lifecycle owner")
        purchaseProgressView = ProgressDialogPresenter.create(
            context = rootView.context,
            viewOwner = lifecycle
        )
        // Clearing first means a repeated call replaces the presenter's view instead of adding a
        // second one.
        progressLayout.removeAllViews()
        progressLayout.addView(purchaseProgressView.rootView)
    }

    fun showBuyLayout() {
        progressLayout.isGone = true
        layoutBuy.isVisible = true
        progressBar.isGone = true
        retryButton.isGone = true
    }

    fun showRetry() {
        progressLayout.isGone = true
        retryButton.isVisible = true
        progressBar.isGone = true
        // Unlike the other states, which use gone, invisible keeps the buy group's views taking up
        // layout space.
        layoutBuy.isInvisible = true
    }

    fun showProgress() {
        progressLayout.isGone = true
        layoutBuy.isGone = true
        progressBar.isVisible = true
        retryButton.isGone = true
    }

    fun showProgressLayout() {
        progressLayout.isVisible = true
        retryButton.isGone = true
        progressBar.isGone = true
        layoutBuy.isGone = true
    }
}
