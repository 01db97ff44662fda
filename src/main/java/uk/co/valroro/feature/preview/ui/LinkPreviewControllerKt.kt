/*
 * Builds a LinkPreviewController for a card and its text field, taking the view model from the
 * fragment hosting the card and registering the controller on that fragment's view lifecycle.
 */
package uk.co.valroro.feature.preview.ui

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels

internal fun createLinkPreviewController(
  linkPreviewCard: LinkPreviewCard,
  editText: EditText
): LinkPreviewController {
  // Fails fast if the card is not inside a fragment, since both the view model and the lifecycle
  // come from it.
  val fragment = checkNotNull(linkPreviewCard.findFragment<Fragment>()) {
    "view should be attached to fragment"
  }
  val previewViewModel: LinkPreviewController.PreviewViewModel by fragment.viewModels()
  val previewController = LinkPreviewController(previewViewModel, linkPreviewCard, editText)
  fragment.viewLifecycleOwner.lifecycle.addObserver(previewController)
  return previewController
}
