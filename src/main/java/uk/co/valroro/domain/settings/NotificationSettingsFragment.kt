/*
 * Shows a screen of notification switches, fills them from the view model's blocked flags, and
 * sends a full set of flags back whenever a stored preference changes. Preferences are inflated
 * and bound in onCreatePreferences. The toolbar, divider and observer are set up once the view
 * exists. The change listener is registered only between onResume and onPause. The push switch
 * never keeps a toggle of its own: it opens the system notification settings, and onResume syncs
 * it to the system state and enables or disables the category switches to match.
 */
package uk.co.valroro.domain.settings

import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationBlocksDto
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.theme.widget.themeFromFragment

/**
 * Abstract; the nested EntryPoint is the concrete subclass that Hilt injects.
 */
abstract class NotificationSettingsFragment :
    PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Scoped to this fragment through viewModels, so it outlives configuration changes but not
     * removal of the fragment.
     */
    val viewModel by viewModels<NotificationSettingsViewModel>()

    /**
     * Parent of streamPreference, held so the stream row can be added back after it has been
     * removed.
     */
    private var preferenceGroup: PreferenceGroup? = null
    /**
     * A plain Preference, not a switch, so neither the blocks observer nor setPreferencesEnabled
     * touches it.
     */
    private var streamPreference: Preference? = null
    private var liveStreamStartPreference: SwitchPreference? = null
    private var newMessagePreference: SwitchPreference? = null
    private var friendshipRequestPreference: SwitchPreference? = null
    private var commentInUserPostPreference: SwitchPreference? = null
    private var friendCommentInUserPostPreference: SwitchPreference? = null
    private var pushNotificationsPreference: SwitchPreference? = null
    private var mentionPreference: SwitchPreference? = null

    /**
     * Each lookup is by key string. A key missing from the inflated XML leaves its field null, and
     * every later use goes through ?. so that row is skipped.
     */
    private fun bindPreferences() {
        pushNotificationsPreference = findPreference<SwitchPreference>(getString(R.string.R3))
        streamPreference = findPreference<Preference>(getString(R.string.t4))
        preferenceGroup = findPreference<PreferenceGroup>(getString(R.string.T3))
        liveStreamStartPreference = preferenceManager.findPreference<SwitchPreference>(getString(R.string.U3))
        newMessagePreference = preferenceManager.findPreference<SwitchPreference>(getString(R.string.W3))
        friendshipRequestPreference = preferenceManager.findPreference<SwitchPreference>(getString(R.string.S3))
        commentInUserPostPreference = preferenceManager.findPreference<SwitchPreference>(getString(R.string.X3))
        friendCommentInUserPostPreference = preferenceManager.findPreference<SwitchPreference>(getString(R.string.Q3))
        mentionPreference = preferenceManager.findPreference<SwitchPreference>(getString(R.string.V3))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A null root inflates the whole XML rather than the rootKey subtree.
        setPreferencesFromResource(R.xml.b, null)
        bindPreferences()
        // Returning false rejects the toggle, so the switch keeps its state and nothing is
        // written. onResume later sets the real value from the system.
        pushNotificationsPreference?.setOnPreferenceChangeListener { _, _ ->
            NavigationHandler.create(requireActivity()).openNotificationSettings()
            false
        }
        // Runs only here, so the row does not follow a later change in streaming ability unless
        // this is called again.
        updateStreamPreferenceVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle()
        setDivider(ColorDrawable(themeFromFragment.getColor("post_detail")))
        setDividerHeight(1)
        view.setBackgroundColor(themeFromFragment.getColor("post_background"))

        // Each switch shows the inverse of its blocked flag; for example, liveStreamStartBlocked =
        // true unchecks the live-stream switch. These writes persist, so while the listener is
        // registered they can fire onSharedPreferenceChanged, which reads back the same values.
        viewModel.blocks.observe(viewLifecycleOwner) { (settings) ->
            liveStreamStartPreference?.isChecked = !settings.liveStreamStartBlocked
            newMessagePreference?.isChecked = !settings.newMessageInConversationBlocked
            friendshipRequestPreference?.isChecked = !settings.newFriendshipRequestBlocked
            commentInUserPostPreference?.isChecked = !settings.newCommentInUserPostBlocked
            friendCommentInUserPostPreference?.isChecked = !settings.newFriendCommentInUserPostBlocked
            mentionPreference?.isChecked = !settings.newMentionBlocked
        }
    }

    /**
     * Adds the row when the latest user can stream and removes it otherwise. With no user instance
     * the check against true fails, so the row is removed.
     */
    fun updateStreamPreferenceVisibility() {
        streamPreference?.apply {
            if (accountRepository.latestUserInstance()?.canStream() == true) {
                preferenceGroup?.addPreference(this)
            } else {
                preferenceGroup?.removePreference(this)
            }
        }
    }

    /**
     * requireView throws until the view exists, so call this only from onViewCreated or later.
     */
    fun setToolbarTitle() {
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.P3)
        }
    }

    /**
     * Leaves the push switch and the stream row as they are.
     */
    fun setPreferencesEnabled(isEnable: Boolean) {
        liveStreamStartPreference?.isEnabled = isEnable
        newMessagePreference?.isEnabled = isEnable
        friendshipRequestPreference?.isEnabled = isEnable
        commentInUserPostPreference?.isEnabled = isEnable
        friendCommentInUserPostPreference?.isEnabled = isEnable
        mentionPreference?.isEnabled = isEnable
    }

    /**
     * A missing stored value defaults to true, which means not blocked. An unbound switch counts
     * as blocked because null != true. For example, turning the mention switch off stores false,
     * so newMentionBlocked is true and the other flags copy their switches.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // The changed key is read from the shared preferences, all others from their switches.
        val notificationBlocksDto = NotificationBlocksDto()
        notificationBlocksDto.liveStreamStartBlocked =
            if (key == requireActivity().getString(R.string.U3)) !sharedPreferences.getBoolean(key, true) else liveStreamStartPreference?.isChecked != true
        notificationBlocksDto.newMessageInConversationBlocked =
            if (key == requireActivity().getString(R.string.W3)) !sharedPreferences.getBoolean(key, true) else newMessagePreference?.isChecked != true
        notificationBlocksDto.newFriendshipRequestBlocked =
            if (key == requireActivity().getString(R.string.S3)) !sharedPreferences.getBoolean(key, true) else friendshipRequestPreference?.isChecked != true
        notificationBlocksDto.newCommentInUserPostBlocked =
            if (key == requireActivity().getString(R.string.X3)) !sharedPreferences.getBoolean(key, true) else commentInUserPostPreference?.isChecked != true
        notificationBlocksDto.newFriendCommentInUserPostBlocked =
            if (key == requireActivity().getString(R.string.Q3)) !sharedPreferences.getBoolean(key, true) else friendCommentInUserPostPreference?.isChecked != true
        notificationBlocksDto.newMentionBlocked =
            if (key == requireActivity().getString(R.string.V3)) !sharedPreferences.getBoolean(key, true) else mentionPreference?.isChecked != true
        // All six flags are sent each time, not only the changed one.
        viewModel.updatePreferences(notificationBlocksDto)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registration in onResume, so changes are not reported while paused.
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
        // Read again on every resume, which catches changes made in the system settings that the
        // push switch opens.
        val systemNotificationsEnabled: Boolean = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
        val oldValue: Boolean? = pushNotificationsPreference?.isChecked
        // The listener is already registered, so a changed value here fires
        // onSharedPreferenceChanged. The push key matches none of the six, so that DTO comes
        // entirely from the current switches.
        pushNotificationsPreference?.isChecked = systemNotificationsEnabled
        setPreferencesEnabled(systemNotificationsEnabled)
        // Tracks only a change of state. If the switch is unbound, oldValue is null and the
        // comparison is always true.
        if (systemNotificationsEnabled != oldValue) {
            viewModel.trackStatusChanged(systemNotificationsEnabled)
        }
    }

    /**
     * Concrete subclass that Hilt instantiates and injects with both repositories.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_NotificationSettingsFragment_EntryPoint()
}
