/*
 * Shows a button's name in a text view and sends clicks to the bound ButtonWidgetVM. bind first
 * releases any earlier VM, then stores the new one and observes its buttonData, so each update
 * replaces the text. After release the VM is null and clicks are ignored.
 */
package uk.co.valroro.widgets.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class ButtonWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Widget<ButtonWidgetVM> {

    override var vm: ButtonWidgetVM? = null

    private val textView: TextView
    private val observer = Observer<ButtonData> { data ->
        onDataChanged(data)
    }

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this widget.
        LayoutInflater.from(context).inflate(R.layout.b2, this, true)
        this.textView = findViewById(R.id.r8)
        textView.setOnClickListener {
            onViewClicked(this, it)
        }
    }

    override fun release() {
        vm?.buttonData?.removeObserver(observer)
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: ButtonWidgetVM) {
        release()
        this.vm = vm
        vm.buttonData.observe(owner, observer)
    }

    private fun onViewClicked(widget: ButtonWidget, v: View) {
        widget.vm?.onButtonClicked()
    }

    private fun onDataChanged(data: ButtonData) {
        setButton(data)
    }

    /**
     * Null data leaves the previous text in place; url, secret and productName are not displayed
     * here.
     */
    private fun setButton(data: ButtonData?) {
        data?.let {
            textView.text = it.name
        }
    }
}
