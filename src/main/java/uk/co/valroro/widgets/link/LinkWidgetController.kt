/*
 * Callback that a LinkWidgetVM invokes from refresh, passing itself.
 */
package uk.co.valroro.widgets.link

interface LinkWidgetController {
    fun onLinkChanged(vm: LinkWidgetVM): Unit
}
