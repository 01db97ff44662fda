/*
 * Shows an account header as a RelativeLayout-based widget. bind registers observers on the view
 * model's accountData and avatarFile LiveData, and each emission redraws the photo, counters and
 * action buttons. Clicks are forwarded to AccountWidgetVM methods, which pass them on to a
 * controller. Several buttons swap their label for a progress indicator, and the next accountData
 * emission resets them through the update*Button calls. The photo view is filled from two paths: a
 * sized URL loaded after layout, and a DocumentFile from avatarFile. release must run before the
 * widget is reused so the old view model's observers are removed.
 */
package uk.co.valroro.widgets.account

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.daasuu.cat.CountAnimationTextView
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.friendaccount.ReportUserRequest
import uk.co.valroro.disciple.databinding.AccountHeaderButtonsBinding
import uk.co.valroro.disciple.databinding.AccountHeaderNumbersBinding
import uk.co.valroro.disciple.databinding.AccountHeaderPhotoBinding
import uk.co.valroro.disciple.databinding.WidgetAccountHeaderBinding
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.kernel.Widget
import uk.co.valroro.view.getFragmentActivity

class AccountWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Widget<AccountWidgetVM> {

  override var vm: AccountWidgetVM? = null
  /**
   * Inflated on first access, which happens in the init block, and attached to this view. The NONE
   * lazy mode uses no locking, so it must only be touched from the UI thread.
   */
  private val binding: WidgetAccountHeaderBinding by lazy(LazyThreadSafetyMode.NONE) {
    WidgetAccountHeaderBinding.inflate(LayoutInflater.from(context), this, true)
  }
  /**
   * Bindings of the included header sections, each resolved from binding on first use.
   */
  private val buttonsBinding: AccountHeaderButtonsBinding by lazy(LazyThreadSafetyMode.NONE) { binding.buttons }
  private val numbersBinding: AccountHeaderNumbersBinding by lazy(LazyThreadSafetyMode.NONE) { binding.numbers }
  private val photoBinding: AccountHeaderPhotoBinding by lazy(LazyThreadSafetyMode.NONE) { binding.photo }
  /**
   * Held as fields so that release can remove exactly the observer instances that bind registered.
   */
  private val dataObserver = Observer<AccountData> { onAccountChanged(it) }
  private val avatarObserver = Observer<DocumentFile> { onAvatarFile(it) }

  /**
   * Reading binding here forces the header layout to inflate during construction rather than on
   * first update.
   */
  init {
    id = R.id.b
    binding.root.visibility = View.VISIBLE
  }

  /**
   * Detaches from the current view model. When none is bound, every step is skipped by the null
   * checks.
   */
  override fun release() {
    vm?.accountData?.removeObserver(dataObserver)
    vm?.avatarFile?.removeObserver(avatarObserver)
    vm = null
  }

  /**
   * Calling release first drops observers left on a previously bound view model, so one widget
   * never listens to two. LiveData only delivers updates while the owner's lifecycle is active.
   */
  override fun bind(owner: LifecycleOwner, vm: AccountWidgetVM) {
    release()
    this.vm = vm
    vm.accountData.observe(owner, dataObserver)
    vm.avatarFile.observe(owner, avatarObserver)
  }

  /**
   * Redraws everything from one AccountData snapshot. Listeners are reinstalled on each call, so
   * lambdas that capture accountData always use the latest value.
   */
  private fun setAccount(accountData: AccountData) {
    photoBinding.photoOverlay.visibility = if (accountData.profileVerifiedVisible) View.VISIBLE else View.GONE
    photoBinding.secondPhotoView.visibility = if (accountData.threeDotsVisible) View.VISIBLE else View.GONE
    buttonsBinding.contentContainer.visibility = if (accountData.anyActionVisible) View.VISIBLE else View.GONE
    loadAvatarImage(accountData)
    // The counter's current text is parsed as the start value, so it must hold a plain integer. If
    // the text shows 12 and the new data has 15, animateTextCount(view, 12, 15) runs; equal values
    // leave the text alone.
    val followingsCount = Integer.parseInt(numbersBinding.firstCount.text.toString())
    if (followingsCount != accountData.followedUsersCount) {
      animateTextCount(numbersBinding.firstCount, followingsCount, accountData.followedUsersCount)
    }
    val postsCount = Integer.parseInt(numbersBinding.secondCount.text.toString())
    if (postsCount != accountData.postsCount) {
      animateTextCount(numbersBinding.secondCount, postsCount, accountData.postsCount)
    }
    val followersCount = Integer.parseInt(numbersBinding.thirdCount.text.toString())
    if (followersCount != accountData.followersCount) {
      animateTextCount(numbersBinding.thirdCount, followersCount, accountData.followersCount)
    }
    photoBinding.captionText.text = accountData.displayName
    // Routing: the photo calls vm.openFollowers, firstRow calls vm.openPosts and secondRow calls
    // vm.openLikes. fifthLayout is driven by the fourth-button handler, and fourthLayout by the
    // follow toggle.
    photoBinding.photoView.setOnClickListener { onPhotoClick() }
    numbersBinding.firstRow.setOnClickListener { onFollowingsClick() }
    numbersBinding.secondRow.setOnClickListener { onPostsClick() }
    photoBinding.secondPhotoView.setOnClickListener { onAvatarPopupClick(it, accountData) }
    buttonsBinding.firstLayout.setOnClickListener { onFirstButtonClick() }
    buttonsBinding.secondLayout.setOnClickListener { onSecondButtonClick() }
    buttonsBinding.thirdLayout.setOnClickListener { onThirdButtonClick() }
    buttonsBinding.fifthLayout.setOnClickListener { onFourthButtonClick() }
    buttonsBinding.fourthLayout.setOnClickListener { onFollowToggleClick(accountData) }
    buttonsBinding.sixthLayout.setOnClickListener { onEditClick() }
    buttonsBinding.sixthLayout.visibility = if (accountData.sendMessageVisible) View.VISIBLE else View.GONE
    // Each update call hides its button's progress indicator, which ends any loading state started
    // by the matching click handler.
    updateFirstButton(accountData.acceptRequestVisible)
    updateSecondButton(accountData.addFriendVisible)
    updateThirdButton(accountData.cancelRequestVisible)
    updateFourthButton(accountData.ignoreRequestVisible)
    // The selected state and label reflect whether the account is followed. Hiding fourthProgress
    // here also clears the spinner shown by onFollowToggleClick.
    if (accountData.followVisible) {
      buttonsBinding.fourthLayout.visibility = View.VISIBLE
      buttonsBinding.fourthProgress.visibility = View.GONE
      buttonsBinding.fourthText.visibility = View.VISIBLE
      buttonsBinding.fourthText.isSelected = accountData.followed
      if (accountData.followed) {
        buttonsBinding.fourthText.setText(R.string.A4)
      } else {
        buttonsBinding.fourthText.setText(R.string.z4)
      }
    } else {
      buttonsBinding.fourthLayout.visibility = View.GONE
      buttonsBinding.fourthText.visibility = View.GONE
      buttonsBinding.fourthProgress.visibility = View.GONE
    }
  }

  private fun onAvatarFile(file: DocumentFile) = setBitmap(file)

  /**
   * Circle-cropped and cross-faded into the same photo view that loadAvatarImage also writes to.
   */
  private fun setBitmap(file: DocumentFile) {
    Glide.with(context)
      .load(file.uri)
      .apply(RequestOptions.circleCropTransform())
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(photoBinding.photoView)
  }

  private fun onAccountChanged(accountData: AccountData) = setAccount(accountData)
  private fun onPhotoClick() = vm?.openFollowers()
  private fun onFollowingsClick() = vm?.openPosts()
  private fun onPostsClick() = vm?.openLikes()

  /**
   * The text becomes INVISIBLE rather than GONE, so the button keeps its size while the progress
   * indicator shows. A followed account calls vm.editAccount, otherwise vm.unfollowAccount. Unlike
   * the other buttons, the layout stays clickable.
   */
  private fun onFollowToggleClick(accountData: AccountData) {
    buttonsBinding.fourthText.visibility = View.INVISIBLE
    buttonsBinding.fourthProgress.visibility = View.VISIBLE
    if (accountData.followed) vm?.editAccount() else vm?.unfollowAccount()
  }

  private fun onEditClick() = vm?.shareAccount()
  private fun onAvatarPopupClick(view: View, accountData: AccountData) = showPopupMenu(view, accountData.ignoreMessagesVisible)

  /**
   * Builds a new popup on each call. measure(0, 0) uses UNSPECIFIED specs, so measuredWidth is the
   * content's natural width. That width serves as both the window width and the negative x offset:
   * a 240 px menu is shown at offset -240 from the anchor.
   */
  fun showPopupMenu(view: View, showOption: Boolean) {
    val inflater = LayoutInflater.from(context)
    val popupView = inflater.inflate(R.layout.z1, null)
    popupView.measure(0, 0)
    val width = popupView.measuredWidth
    val popupWindow = PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    val btnConfirm = popupView.findViewById<View>(R.id.m1)
    val btnClose = popupView.findViewById<View>(R.id.v1)
    val btnDelete = popupView.findViewById<View>(R.id.s1)
    btnConfirm.setOnClickListener { onPopupConfirmClick(popupWindow) }
    btnClose.setOnClickListener { onPopupReportClick(popupWindow) }
    btnDelete.setOnClickListener { onPopupOptionClick(popupWindow) }
    // The third entry appears only when showOption is true, which onAvatarPopupClick takes from
    // ignoreMessagesVisible.
    btnDelete.visibility = if (showOption) View.VISIBLE else View.GONE
    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    popupWindow.elevation = 20f
    // Shift the menu left by its own width so it opens beside the anchor
    popupWindow.showAsDropDown(view, -popupView.measuredWidth, 0)
  }

  /**
   * Each popup handler acts first and then dismisses the window it was created with.
   */
  private fun onPopupOptionClick(popupWindow: PopupWindow) {
    vm?.removeAccount()
    popupWindow.dismiss()
  }

  private fun onPopupReportClick(popupWindow: PopupWindow) {
    showReportDialog()
    popupWindow.dismiss()
  }

  private fun onPopupConfirmClick(popupWindow: PopupWindow) {
    showConfirmBlockDialog()
    popupWindow.dismiss()
  }

  /**
   * The dialog and button arguments are ignored. The elvis keeps the result Unit when no view
   * model is bound.
   */
  private fun onConfirmDialogClick(dialog: DialogInterface, button: Int) = vm?.hideAccount() ?: Unit

  /**
   * Returns without showing anything when no account data has been emitted yet or no fragment
   * activity is found. The message string has the display name formatted into it.
   */
  fun showConfirmBlockDialog() {
    val accountData = vm?.accountData?.value as AccountData? ?: return
    val activity = this.getFragmentActivity() ?: return
    val resources = context.resources
    val title = resources.getString(R.string.Q0)
    val message = resources.getString(R.string.p, accountData.displayName)
    val yesButton = resources.getString(R.string.c1)
    DialogHelper.showInfoDialog(activity, title, message, yesButton, null, { dialog, button -> onConfirmDialogClick(dialog, button) }, null)
  }

  fun showReportDialog() {
    val accountData = vm?.accountData?.value as AccountData? ?: return
    val activity = this.getFragmentActivity() ?: return
    val resources = context.resources
    val title = resources.getString(R.string.E4)
    val message = resources.getString(R.string.L4, accountData.displayName)
    val hint = resources.getString(R.string.i4)
    // The request uses the account id captured when the dialog opened, together with the reason
    // and block flag the dialog returns.
    DialogHelper.showReportDialog(activity, title, message, hint) { reason, blockUser ->
      vm?.reportAccount(ReportUserRequest(accountData.id, reason, blockUser))
    }
  }

  /**
   * The four button handlers share one pattern: block repeat clicks, hide the label, show
   * progress, then call the view model. The next setAccount call restores the button.
   */
  private fun onFirstButtonClick() {
    buttonsBinding.firstLayout.isClickable = false
    buttonsBinding.firstText.visibility = View.INVISIBLE
    buttonsBinding.firstProgress.visibility = View.VISIBLE
    vm?.loadAccount()
  }

  private fun onSecondButtonClick() {
    buttonsBinding.secondLayout.isClickable = false
    buttonsBinding.secondText.visibility = View.INVISIBLE
    buttonsBinding.secondProgress.visibility = View.VISIBLE
    vm?.followAccount()
  }

  private fun onThirdButtonClick() {
    buttonsBinding.thirdLayout.isClickable = false
    buttonsBinding.thirdText.visibility = View.INVISIBLE
    buttonsBinding.thirdProgress.visibility = View.VISIBLE
    vm?.openFollowings()
  }

  /**
   * Drives fifthLayout and its views, not fourthLayout.
   */
  private fun onFourthButtonClick() {
    buttonsBinding.fifthLayout.isClickable = false
    buttonsBinding.fifthText.visibility = View.INVISIBLE
    buttonsBinding.fifthProgress.visibility = View.VISIBLE
    vm?.blockAccount()
  }

  fun updateFirstButton(show: Boolean) {
    buttonsBinding.firstLayout.isClickable = show
    buttonsBinding.firstLayout.visibility = if (show) View.VISIBLE else View.GONE
    buttonsBinding.firstText.visibility = if (show) View.VISIBLE else View.GONE
    buttonsBinding.firstProgress.visibility = View.GONE
  }

  fun updateSecondButton(show: Boolean) {
    buttonsBinding.secondLayout.isClickable = show
    buttonsBinding.secondLayout.visibility = if (show) View.VISIBLE else View.GONE
    buttonsBinding.secondText.visibility = if (show) View.VISIBLE else View.GONE
    buttonsBinding.secondProgress.visibility = View.GONE
  }

  fun updateThirdButton(show: Boolean) {
    buttonsBinding.thirdLayout.isClickable = show
    buttonsBinding.thirdLayout.visibility = if (show) View.VISIBLE else View.GONE
    buttonsBinding.thirdText.visibility = if (show) View.VISIBLE else View.GONE
    buttonsBinding.thirdProgress.visibility = View.GONE
  }

  fun updateFourthButton(show: Boolean) {
    buttonsBinding.fifthLayout.isClickable = show
    buttonsBinding.fifthLayout.visibility = if (show) View.VISIBLE else View.GONE
    buttonsBinding.fifthText.visibility = if (show) View.VISIBLE else View.GONE
    buttonsBinding.fifthProgress.visibility = View.GONE
  }

  /**
   * Posting defers the call to the view's message queue, passing 1000L and then the from and to
   * values.
   */
  fun animateTextCount(textView: CountAnimationTextView, from: Int, to: Int) {
    textView.post {
      textView.g(1000L).f(from, to)
    }
  }

  /**
   * A new one-shot listener is added per call and removes itself on the first layout change, so
   * each setAccount triggers at most one load.
   */
  fun loadAvatarImage(accountData: AccountData) {
    // Waits for the next layout so the image view has its measured size
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        // With no avatar, or no url from findVersion for the measured size, nothing is loaded and
        // the photo view keeps its current image.
        val image = accountData.avatar ?: return
        val url = image.findVersion(
          photoBinding.photoView.measuredWidth,
          photoBinding.photoView.measuredHeight
        )?.url
        url ?: return
        // The URL is passed along with the account id, converted to Long, and a POST placeholder
        // type.
        GlideImageDisplayer2.displayImageCached(
          url,
          photoBinding.photoView,
          accountData.id.toLong(),
          GlideImageDisplayer2.PLACEHOLDER_TYPE.POST
        )
      }
    })
  }
}
