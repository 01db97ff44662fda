/*
 * Holds the button's data and forwards clicks to an optional controller, passing itself.
 */
package uk.co.valroro.widgets.button

import androidx.lifecycle.MutableLiveData

class ButtonWidgetVM(
    private val controller: ButtonWidgetController?
) {
    val buttonData = MutableLiveData<ButtonData>()

    fun onButtonClicked() {
        controller?.onButtonClicked(this)
    }

    fun updateButton(id: Int, name: String, url: String?, secret: Boolean, productName: String?) {
        // setValue replaces the whole value at once, and LiveData requires it to run on the main
        // thread.
        buttonData.value = ButtonData(id, name, url, secret, productName)
    }
}
