/*
 * Holds the digest state as LiveData and forwards enable, disable and hide requests to an optional
 * controller, passing itself along. Without a controller, all three requests do nothing.
 */
package uk.co.valroro.widgets.wall.email

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EmailDigestWallWidgetVM(
    override val id: String = "WALL_EMAIIL_DIGEST",
    private val controller: EmailDigestWallWidgetController? = null
) : WithEntityId {

    val digestOn: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns false both when the value is false and when no value has been set.
     */
    fun isDigestOn(): Boolean = digestOn.value == true

    fun requestHide() {
        controller?.onHideDigest(this)
    }

    fun requestEnable() {
        controller?.onEnableDigest(this)
    }

    fun requestDisable() {
        controller?.onDisableDigest(this)
    }

    fun markDigestOn() {
        // postValue can be called from any thread, but observers get true later on the main
        // thread, so isDigestOn may still return the old value right after this call.
        digestOn.postValue(true)
    }
}
