/*
 * Immutable snapshot that AuthorWidgetVM posts to AuthorWidget: name, date line, group, icon flags
 * and badges.
 */
package uk.co.valroro.widgets.author

import uk.co.valroro.disciple.core.kernel.model.value.Badge
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.image.GlideImageDisplayer2

/**
 * AuthorWidget treats only a sponsored value of true as sponsored, so null behaves like false.
 */
data class AuthorData(val authorId: String, val name: String, val placeHolderId: GlideImageDisplayer2.PLACEHOLDER_TYPE, val avatar: Image?,
                      val verified: Boolean, val publishedIn: CharSequence?, val groupName: String?,
                      val sponsored: Boolean?, val badgesEnabled: Boolean, val badges: List<Badge>)
