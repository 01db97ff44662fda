/*
 * Runs a network uplink test through the host broadcast activity's Broadcaster and reports whether
 * the connection is good enough to stream. The first onStart borrows the activity's broadcaster
 * and registers a speed observer; a later onStart, or the Retest button, calls startPretest, which
 * resets the UI and starts the test. Each observer result goes to handleUplinkResult: a pass shows
 * AVERAGE and dismisses the dialog, while a failure shows POOR and reveals Cancel and Retest.
 * Cancel closes both the dialog and the host activity, and detaching clears the activity's
 * test-running flag.
 */
package uk.co.valroro.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.bambuser.broadcaster.Broadcaster
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.livebroadcast.BandwidthSubject

@AndroidEntryPoint
class BandwidthDialogFragment : Hilt_BandwidthDialogFragment() {
    @Inject lateinit var bandwidthSubject: BandwidthSubject

    private var statusView: TextView? = null
    private var messageView: TextView? = null
    private var cancelButton: Button? = null
    private var retestButton: Button? = null

    /**
     * Borrowed from the host activity in onStart; while it is still null, startPretest updates the
     * UI but starts no test.
     */
    private var broadcaster: Broadcaster? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.x, container)
        val progressBar: ProgressBar = view.findViewById(R.id.X0)
        statusView = view.findViewById(R.id.La)
        messageView = view.findViewById(R.id.Ma)
        cancelButton = view.findViewById(R.id.O1)
        retestButton = view.findViewById(R.id.w9)
        cancelButton?.setOnClickListener { cancelTest() }
        retestButton?.setOnClickListener { retest() }
        progressBar.setMax(10)
        return view
    }

    private fun handleUplinkResult(speed: Long, ok: Boolean) {
        Timber.i("Bandwidth test completed $speed can stream = $ok")
        // Passing needs both conditions: the speed (bits per second) must be strictly above the
        // activity's poor-connection threshold (kbps)
        // and the broadcaster must report that it can stream.
        if (speed > ArtistBroadcastActivity2.poorConnectionThreshold * 1000L && ok) {
            showStatus(ArtistBroadcastActivity2.ConnectionStatus.AVERAGE)
            dismiss()
        } else {
            // Any failure lands here, including a speed exactly equal to the threshold times 1000
            // or any speed with ok false; the buttons let the user retry or give up.
            showStatus(ArtistBroadcastActivity2.ConnectionStatus.POOR)
            showButtons()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Tells the host activity the uplink test is no longer running, whether the dialog ended
        // by passing, cancelling or being removed.
        activity?.let { (it as ArtistBroadcastActivity2).setUplinkTestRunning(false) }
    }

    private fun showButtons() {
        retestButton?.visibility = View.VISIBLE
        cancelButton?.visibility = View.VISIBLE
    }

    private fun cancelTest() {
        Timber.i("onClickCancel")
        dismiss()
        // Cancelling also finishes the host activity, so the user leaves the broadcast screen
        // rather than streaming on an untested link.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Clears the dismiss message before the view is torn down, so no stored message is sent
        // when the dialog later dismisses.
        dialog?.setDismissMessage(null)
        super.onDestroyView()
    }

    private fun retest() {
        Timber.i("onClickRetest")
        startPretest()
    }

    private fun startPretest() {
        Timber.i("Starting pretest")
        statusView?.text = ""
        messageView?.setText(R.string.M3)
        // Both buttons stay hidden while a test runs and reappear only through showButtons after a
        // failed result.
        retestButton?.visibility = View.GONE
        cancelButton?.visibility = View.GONE
        broadcaster?.startUplinkTest()
    }

    private fun showStatus(status: ArtistBroadcastActivity2.ConnectionStatus) {
        val activity = activity as ArtistBroadcastActivity2?
        val statusView = statusView
        val messageView = messageView
        if (statusView != null && messageView != null && activity != null) {
            activity.showConnectionStatus(true, status, statusView, messageView)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setTitle("Testing network connection")
        return dialog
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        val activity = activity
        if (dialog != null && activity != null) {
            val displayWidth = GlideImageDisplayer2.getScreenWidth(activity)
            // The dialog is sized to half the screen width, e.g. a 1080-pixel-wide screen gives a
            // 540-pixel dialog.
            dialog.window?.setLayout(displayWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The null check ensures the observer is registered only once, while the broadcaster is
        // being borrowed.
        if (activity is ArtistBroadcastActivity2 && broadcaster == null) {
            broadcaster = activity.broadcaster
            broadcaster?.setUplinkSpeedObserver { speed, ok ->
                Timber.d("UPLINK TEST: $speed $ok")
                handleUplinkResult(speed, ok)
            }
        } else if (broadcaster != null) {
            startPretest()
        }
    }
}
