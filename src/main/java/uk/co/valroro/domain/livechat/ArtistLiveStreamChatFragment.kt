/*
 * Shows the chat for a live broadcast: it inflates a layout holding a list and joins the chat
 * using the value published by the host activity's view model. It then feeds each message list
 * from the chat view model into a live-mode ChatAdapter. Both observers are tied to the view
 * lifecycle, so they stop when the view is destroyed and are registered again when it is
 * recreated.
 */
package uk.co.valroro.domain.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.disciple.R

abstract class ArtistLiveStreamChatFragment : Fragment() {

  val chatViewModel: ChatViewModel by viewModels()

  @AndroidEntryPoint
  class EntryPoint : Hilt_ArtistLiveStreamChatFragment_EntryPoint()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    inflater.inflate(R.layout.N, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity = requireActivity()
    val activityVM: ArtistBroadcastActivityVM by activity.viewModels()
    activityVM.liveData.observe(viewLifecycleOwner) {
      // Each emission calls join again with the value's string form, including the latest value
      // redelivered after the view is recreated.
      chatViewModel.join(it.toString())
    }

    val adapter =
      ChatAdapter(true)
    view.findViewById<RecyclerView>(R.id.j6).apply {
      layoutManager = LinearLayoutManager(context)
      this.adapter = adapter
    }
    chatViewModel.messagesLiveData.observe(viewLifecycleOwner) {
      // Null emissions are ignored, which leaves the current list on screen.
      it?.let {
        adapter.updateList(it)
      }
    }
  }
}
