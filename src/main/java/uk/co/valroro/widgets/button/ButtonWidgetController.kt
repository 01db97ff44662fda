/*
 * Receives button clicks, with the VM so its buttonData can be read.
 */
package uk.co.valroro.widgets.button

interface ButtonWidgetController {
    fun onButtonClicked(vm: ButtonWidgetVM)
}
