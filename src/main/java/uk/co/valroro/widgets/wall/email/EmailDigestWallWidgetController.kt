package uk.co.valroro.widgets.wall.email

/**
 * Receives user requests from the view model, each with the model that raised it.
 */
interface EmailDigestWallWidgetController {
    fun onEnableDigest(vm: EmailDigestWallWidgetVM)
    fun onDisableDigest(vm: EmailDigestWallWidgetVM)
    fun onHideDigest(vm: EmailDigestWallWidgetVM)
}
