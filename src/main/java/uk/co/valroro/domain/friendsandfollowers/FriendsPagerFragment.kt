/*
 * Abstract pager fragment that shows followers and following tabs for a user whose id, name and
 * starting tab come from arguments built by createArguments. onCreate passes those arguments to
 * its FriendsPagerActivityVM, onResume subscribes to and loads both lists, and onPause clears
 * those subscriptions. Repository errors arrive through errorOccurred and trigger a connectivity
 * check, which reports an IOException to appConnectivityError only when the device is offline. The
 * tab pages themselves are FriendsListFragment instances created by position.
 */
package uk.co.valroro.domain.friendsandfollowers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Provider
import uk.co.valroro.application.AppConnectivityError
import uk.co.valroro.disciple.R
import uk.co.valroro.fragment.BasePagerFragment
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.network.Network

abstract class FriendsPagerFragment : BasePagerFragment() {

    /**
     * Read only when an error arrives while the device is offline. Reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appConnectivityError: AppConnectivityError

    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsPagerFragment_EntryPoint()

    companion object {

        private const val USER_ID = "USER_ID"
        private const val USERNAME = "USERNAME"
        private const val TAB = "TAB"

        fun createArguments(userId: Long?, username: String?, activeTab: FriendsListType) =
            Bundle().apply {
                // Absent values are simply not put, which is how onCreate later sees null and
                // falls back to the account.
                userId?.let { putLong(USER_ID, it) }
                username?.let { putString(USERNAME, it) }
                putSerializable(TAB, activeTab)
            }
    }

    /**
     * Must be assigned before onCreate, because the lazy viewModel reads it on first use there.
     */
    lateinit var viewModelProvider: Provider<FriendsPagerActivityVM>

    /**
     * Built on first access through a factory that wraps the injected provider, with this fragment
     * as the ViewModel owner.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory<FriendsPagerActivityVM>(viewModelProvider::get)
        ).get(FriendsPagerActivityVM::class.java)
    }

    @JvmName("viewModelOf")
    private fun getViewModel() = viewModel

    /**
     * Default tab when the arguments carry no usable TAB value.
     */
    var listType: FriendsListType = FriendsListType.FOLLOWING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLong returns 0 for a missing key, so the key is checked first and an absent user id
        // arrives as null, which triggers the account fallback.
        val id = arguments?.takeIf { it.containsKey(USER_ID) }?.getLong(USER_ID)
        val username = arguments?.getString(USERNAME)
        getViewModel().setupFriendInfo(id, username)

        arguments?.let { args ->
            // The typed getSerializable overload only exists from API 33
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(TAB, FriendsListType::class.java)
            } else {
                // as? yields null for a missing or mistyped value, which leaves listType at its
                // default.
                args.getSerializable(TAB) as? FriendsListType
            }
            type?.let { listType = it }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.f, container, false)

    /**
     * Any position other than 0 (followers) or 1 (following) throws UnsupportedOperationException.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> FriendsListFragment.newInstance(FriendsListType.FOLLOWERS)
        1 -> FriendsListFragment.newInstance(FriendsListType.FOLLOWING)
        else -> throw UnsupportedOperationException("There is no tab for position=$position")
    }

    override fun onPause() {
        super.onPause()
        // Clears rather than disposes, so onResume can subscribe again; e.g. a pause followed by a
        // resume ends with one subscription per stream, not two.
        getViewModel().clear()
    }

    override fun onResume() {
        super.onResume()
        with(getViewModel()) {
            // attach comes before loadAll so the list streams are already being observed when the
            // loads begin.
            attach()
            loadAll()
        }
    }

    override fun getTextKey(): String = "post_tint"

    override val tabTitlesResId: Int = R.array.a

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so observation stops with the view. Any posted value triggers
        // the check, whatever its content.
        getViewModel().errorOccurred.observe(viewLifecycleOwner) {
            checkConnectivity()
        }

        getViewPager()?.offscreenPageLimit = 3
        // Selects the starting tab by the enum's ordinal.
        getViewPager()?.currentItem = listType.ordinal

        // getUsername throws if neither the arguments nor the account supplied a name.
        view.findViewById<Toolbar>(R.id.fb).title = getViewModel().getUsername()
    }

    private fun checkConnectivity() {
        val activity = requireActivity()

        // Errors while online are not reported here; only an offline device posts an IOException.
        if (!Network.isOnline(activity)) {
            appConnectivityError.setValue(IOException())
        }
    }
}
