/*
 * Drives the app under Robolectric as a signed-in user through the archive and music sections,
 * checking what the screens show, the intents they start and the request lines the backend
 * records. setUp starts a backend on DEFAULT_PORT, prepares an AppHost and registers an audio
 * listener that paces AudioTrack writes, and tearDown undoes the three. Tests open sections from
 * the bottom navigation and the menu, tap list rows found by their text, and wait with idleUntil
 * or untilFound; host.next passes from one activity screen to the one started after it. Helpers
 * search view trees for rows, images and toolbars, and search nested fragment managers for dialog
 * fragments.
 */
package uk.co.valroro.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.music.MusicPagerFragment
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment
import uk.co.valroro.domain.music.trackview.MusicTrackFragment
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment
import uk.co.valroro.feature.folder.R as FolderR
import uk.co.valroro.feature.folder.ui.FolderPlaybackActivity
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.fragment.MenuFragment
import uk.co.valroro.fragment.MusicServiceChooserFragment
import uk.co.valroro.fragment.MusicServiceInfoFragment
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Music, background playback and the archive, each from the launcher, signed in,
 * through the main screen's tabs and menu sections, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MusicArchiveJobsTest {
    /**
     * The Robolectric application, used for the host, resource strings, external files and the
     * Robolectric popup and intent shadows.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp before every test and stopped in tearDown, so every test starts from new data.
     */
    private lateinit var backend: BackendStandIn
    private lateinit var host: AppHost

    /**
     * The device's speaker: it takes audio at the rate it plays it (Robolectric's AudioTrack takes
     * any amount at once, so a track would be over as soon as it is loaded).
     */
    private val speaker = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, format ->
        val bytesPerSecond = format.sampleRate.toLong() * format.channelCount * 2 // 16-bit PCM
        try {
            // Sleeps for as long as the written bytes would take to play. For example, at 44100 Hz
            // in stereo the rate is 44100 * 2 * 2 = 176400 bytes a second, so a 17640-byte write
            // sleeps 100 ms; integer division makes a write under rate/1000 bytes sleep 0 ms.
            Thread.sleep(data.size * 1000L / bytesPerSecond)
        } catch (e: InterruptedException) {
            // The interrupt flag is set again so the interruption is not lost to the thread that
            // was writing.
            Thread.currentThread().interrupt()
        }
    }

    @Before
    fun setUp() {
        backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        host = AppHost(app, backend).prepare()
        // The listener is added through the ShadowAudioTrack class, not an instance, so tearDown
        // removes it to keep it from staying for later tests.
        ShadowAudioTrack.addAudioDataListener(speaker)
    }

    @After
    fun tearDown() {
        // Teardown runs in the reverse order of setUp: the listener first, then the host, then the
        // backend.
        ShadowAudioTrack.removeAudioDataListener(speaker)
        host.close()
        backend.stop()
    }

    /**
     * Covers the archive: the home folder set by id, the menu's tagged folder, PDF files handed to
     * a viewer, the redirect rule for download links, a paid item, an image in the media viewer
     * and a link folder in the web view.
     */
    @Test
    fun archiveFoldersFilesDocumentsMediaLinksAndAPaidItem() {
        // Set before signIn, so the home navigation item is already an archive folder with id 100
        // when the main screen starts.
        backend.configure("home_navigation_item", mapOf("type" to "archive", "title" to "Library", "folder_id" to 100))
        val main = host.signIn()
        val activity = main.activity as FragmentActivity

        // Home is the archive's root folder (by id): its sub-folders are listed.
        host.idleUntil("the home archive folder listed") { showsAll(activity.shown<ArchiveFolderFragment>(), "Documents", "Gallery", "Website") }
        // Both the folder itself and its sub-folders must have been fetched for id 100.
        assertTrue(backend.requests().containsAll(listOf("GET /api/v1/archive_folders/100 200", "GET /api/v1/archive_folders/100/folders 200")))

        // The menu's "Archive" section opens the tagged folder.
        openMenuSection(activity, "Archive")
        host.idleUntil("the tagged folder") { backend.requests().contains("GET /api/v1/archive_folders/tagged/library 200") }
        var folder = host.untilFound("the archive section listed") { activity.shown<ArchiveFolderFragment>()?.takeIf { showsAll(it, "Documents", "Gallery") } }

        // A sub-folder lists its files; each PDF is downloaded and handed to a viewer through the FileProvider.
        clickRow(folder, "Documents")
        folder = host.untilFound("the documents listed") { activity.shown<ArchiveFolderFragment>()?.takeIf { showsAll(it, "Handbook", "Price list", "Bonus chapter") } }
        assertTrue(backend.requests().contains("GET /api/v1/archive_folders/101/files 200"))
        // Each triple is the row's name, the archive file id in its download path and the media
        // file the download is redirected to.
        for ((name, id, media) in listOf(Triple("Handbook", 11, "handbook.pdf"), Triple("Price list", 12, "prices.pdf"))) {
            row(folder, name).findViewById<View>(R.id.U2).performClick()
            // The chooser leaves the app (the host starts no activity for it).
            val chooser = host.untilFound("the viewer chooser for $name") { shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            // The PDF is not opened directly: the app starts a chooser, and the VIEW intent sits
            // inside it as EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The String-only getParcelableExtra is deprecated; the suppression covers this one
            // call.
            @Suppress("DEPRECATION")
            val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("application/pdf", view.type)
            // The file is shared as a content URI with a read grant, not as a file path; the flag
            // test fails if FLAG_GRANT_READ_URI_PERMISSION is not set.
            assertEquals("content", view.data!!.scheme)
            assertEquals("uk.co.valroro.plusti.provider", view.data!!.authority)
            assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // The download is saved under the app's DocumentDownloads4 external folder, named
            // after the row plus ".pdf".
            val saved = File(app.getExternalFilesDir("DocumentDownloads4"), "$name.pdf")
            // "%PDF" opens every PDF file, so the saved bytes are a document and not some other
            // body.
            assertTrue(saved.readText().startsWith("%PDF"))
            // The download path answers 302 and the media file 200, so the app followed the
            // redirect.
            assertTrue(backend.requests().containsAll(listOf("GET /api/v1/archive_files/$id/download 302", "GET /media/$media 200")))
        }
        // A download link is followed with the session's secret on the app's own server only: the
        // same link under another host name is not let through.
        val redirects = RedirectHeadRequest(SharedPrefLoginDataVault(app, EncryptedSharedPrefFactory(app)), app.getString(R.string.disciple_server))
        val link = "/api/v1/archive_files/11/download"
        // A link on the configured server is followed to the media file's URL.
        assertEquals(URI("http://127.0.0.1:${BackendStandIn.DEFAULT_PORT}/media/handbook.pdf"), redirects.followRedirects(URI("http://127.0.0.1:${BackendStandIn.DEFAULT_PORT}$link")))
        // The same link under the other host name comes back unchanged: followRedirects returns
        // the URI it was given.
        assertEquals(URI("http://localhost:${BackendStandIn.DEFAULT_PORT}$link"), redirects.followRedirects(URI("http://localhost:${BackendStandIn.DEFAULT_PORT}$link")))
        // That attempt is recorded by the backend with 401.
        assertTrue(backend.requests().contains("GET $link 401"))

        // A paid item that the account does not own opens the buy dialog.
        clickRow(folder, "Bonus chapter")
        // findFragment also searches child fragment managers, so the dialog is found wherever it
        // was added.
        val buy = host.untilFound("the buy dialog") { findFragment(activity.supportFragmentManager, BuyInAppProductDialogFragment::class.java) }
        // The dialog must carry "bonus_pack" as its PRODUCT_NAME argument.
        assertEquals("bonus_pack", buy.requireArguments().getString("PRODUCT_NAME"))
        assertTrue(backend.requests().contains("GET /api/v1/purser/owned_products 200"))
        // The dialog is dismissed and the host idled, so the back press that follows acts on the
        // folder screen.
        buy.dismiss()
        host.idle()

        // An image opens in the media viewer.
        activity.onBackPressedDispatcher.onBackPressed()
        folder = host.untilFound("the archive root again") { activity.shown<ArchiveFolderFragment>()?.takeIf { showsAll(it, "Gallery") } }
        clickRow(folder, "Gallery")
        folder = host.untilFound("the gallery listed") { activity.shown<ArchiveFolderFragment>()?.takeIf { showsAll(it, "Poster", "Stage") } }
        clickRow(folder, "Poster")
        // host.next gives the screen started from the main one: here the media viewer.
        val viewer = host.next(main)
        assertEquals("uk.co.valroro.domain.video.MediaViewActivity", viewer.activity.javaClass.name)
        // The poster counts as shown only when a shown ImageView has a drawable and a width above
        // 0.
        host.idleUntil("the poster shown") { images(viewer.activity.window.decorView).any { it.isShown && it.drawable != null && it.width > 0 } }
        assertTrue(backend.requests().contains("GET /media/poster.png 200"))
        viewer.activity.finish()
        // Each call takes one started activity off the viewer's queue, and the loop ends when none
        // is left, so none stays queued.
        while (shadowOf(viewer.activity).nextStartedActivityForResult != null) Unit // the viewer choosers left the app
        // After finish(), host.next returns to the main screen.
        host.next(viewer)

        // A link folder opens its page in the web view.
        activity.onBackPressedDispatcher.onBackPressed()
        folder = host.untilFound("the archive root once more") { activity.shown<ArchiveFolderFragment>()?.takeIf { showsAll(it, "Website") } }
        clickRow(folder, "Website")
        val web = host.untilFound("the web view") { activity.shown<WebViewFragment>() }
        assertNotNull(web)
        assertTrue(backend.requests().contains("GET /api/v1/archive_folders/104 200"))
    }

    /**
     * Covers music albums: a subscriber-only album leading to the paywall, an album's tracks
     * played in the app's player, and albums with a music service link opened in the service the
     * user picks, which is then kept.
     */
    @Test
    fun musicAlbumsTheirTracksPlayedInTheAppOrInAMusicServiceAndASubscriberAlbumBehindThePaywall() {
        val main = host.signIn()
        val activity = main.activity as FragmentActivity

        // The menu's "Music" section: its first tab lists the exclusive albums.
        openMenuSection(activity, "Music")
        val pager = host.untilFound("the music tabs") { activity.shown<MusicPagerFragment>() }
        var albums = host.untilFound("the exclusive albums") { activity.shown<MusicAlbumsFragment>()?.takeIf { showsAll(it, "Members' mix") } }
        assertTrue(backend.requests().contains("GET /api/v1/music_albums 200"))

        // A subscriber-only album on an unpaid account leads to the paywall; leaving it opens nothing.
        clickRow(albums, "Members' mix")
        val paywall = host.next(main)
        // The paywall's class name is compared as a string, including its $EntryPoint nested
        // class.
        assertEquals("uk.co.valroro.feature.paywall.ui.PaywallActivity\$EntryPoint", paywall.activity.javaClass.name)
        (paywall.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Leaving the paywall must lead straight back to AppHost.MAIN.
        assertEquals(AppHost.MAIN, host.next(paywall).activity.javaClass.name)
        host.untilFound("the exclusive albums again") { activity.shown<MusicAlbumsFragment>()?.takeIf { showsAll(it, "Members' mix") } }
        // No request for album 504 may appear: leaving the paywall must not open the album.
        assertTrue(backend.requests().none { it.startsWith("GET /api/v1/music_albums/504") })

        // The albums tab; an album's tracks, each played in the app's player.
        pager.getViewPager()!!.currentItem = 1
        host.idle()
        albums = host.untilFound("the albums") { activity.shown<MusicAlbumsFragment>()?.takeIf { showsAll(it, "First light", "Night drive", "Live at home") } }
        clickRow(albums, "First light")
        var tracks = host.untilFound("the album's tracks") { activity.shown<MusicTrackFragment>()?.takeIf { showsAll(it, "Sunrise", "Daybreak", "Noon") } }
        assertTrue(backend.requests().contains("GET /api/v1/music_albums/501/tracks 200"))
        // Three one-minute tracks: the header gives their total in minutes.
        assertTrue(showsAll(tracks, "3 minutes"))
        // Each pair is the track name and its id in album 501; the second track is played before
        // the first.
        for ((name, id) in listOf("Daybreak" to "5012", "Sunrise" to "5011")) {
            clickRow(tracks, name)
            val player = host.next(main)
            assertTrue(player.activity is FolderPlaybackActivity)
            // The player is told the album, the track and that it plays music; false as the
            // default for IS_MUSIC makes a missing extra fail.
            assertEquals(listOf("501", id, true), listOf(player.intent.getStringExtra("PARENT_ID"), player.intent.getStringExtra("CHILD_ID"), player.intent.getBooleanExtra("IS_MUSIC", false)))
            host.idleUntil("$name playing") { playerTitle(player) == name && playing(player) }
            // The media path is the name in lower case, so "Daybreak" must fetch
            // /media/music/daybreak.wav.
            assertTrue(backend.requests().contains("GET /media/music/${name.lowercase()}.wav 200"))
            (player.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            assertEquals(AppHost.MAIN, host.next(player).activity.javaClass.name)
            tracks = host.untilFound("the tracks again") { activity.shown<MusicTrackFragment>()?.takeIf { showsAll(it, "Sunrise") } }
        }

        // An album with a music service's link: the user picks a service. "Another one" opens
        // nothing and says so; Spotify opens the album there.
        activity.onBackPressedDispatcher.onBackPressed()
        // untilFound returns the ViewPager once it exists, and the second tab is selected on it.
        host.untilFound("the music tabs again") { activity.shown<MusicPagerFragment>()?.getViewPager() }.currentItem = 1
        host.idle()
        albums = host.untilFound("the albums again") { activity.shown<MusicAlbumsFragment>()?.takeIf { showsAll(it, "Night drive") } }
        // Drains the player screens started earlier, so the next started activity below can only
        // come from the music service choice.
        while (shadowOf(activity).nextStartedActivity != null) Unit // the players started above
        clickRow(albums, "Night drive")
        // The chooser counts only once its dialog is showing, not as soon as the fragment is
        // added.
        var chooser = host.untilFound("the service chooser") { findFragment(activity.supportFragmentManager, MusicServiceChooserFragment::class.java)?.takeIf { it.dialog?.isShowing == true } }
        chooser.dialogView.findViewById<View>(R.id.fragment_other_service_button).performClick()
        host.idle()
        val info = host.untilFound("the service info") { findFragment(activity.supportFragmentManager, MusicServiceInfoFragment::class.java)?.takeIf { it.dialog?.isShowing == true } }
        // peek does not remove anything from the queue; null here shows the "other service" choice
        // started no activity.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        info.dialogView.findViewById<View>(R.id.close_fragment).performClick()
        host.idle()
        clickRow(albums, "Night drive")
        chooser = host.untilFound("the service chooser again") { findFragment(activity.supportFragmentManager, MusicServiceChooserFragment::class.java)?.takeIf { it.dialog?.isShowing == true } }
        chooser.dialogView.findViewById<View>(R.id.fragment_spotify_button).performClick()
        host.idle()
        // The Spotify choice starts a VIEW intent with the album's spotify: URI.
        var opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("spotify:album:nightdrive", opened.dataString)
        // The choice is kept: the next album opens in Spotify straight away.
        clickRow(albums, "Live at home")
        opened = shadowOf(activity).nextStartedActivity
        assertEquals("spotify:album:liveathome", opened.dataString)
        assertNull(findFragment(activity.supportFragmentManager, MusicServiceChooserFragment::class.java))
        // No requests for albums 502 or 503 may appear: opening them in a service does not load
        // their tracks.
        assertTrue(backend.requests().none { it.startsWith("GET /api/v1/music_albums/502") || it.startsWith("GET /api/v1/music_albums/503") })
    }

    /**
     * Covers archive playback: a folder's audio files play through the playback screen, skipping a
     * paid file the account does not own, and playing goes on after the screen is left.
     */
    @Test
    fun anArchiveFolderPlaysThroughThePlaybackServiceLeavingOutWhatTheAccountCannotOpen() {
        val main = host.signIn()
        val activity = main.activity as FragmentActivity
        openMenuSection(activity, "Archive")
        var folder = host.untilFound("the archive section listed") { activity.shown<ArchiveFolderFragment>()?.takeIf { showsAll(it, "Recordings") } }
        clickRow(folder, "Recordings")
        folder = host.untilFound("the recordings listed") { activity.shown<ArchiveFolderFragment>()?.takeIf { showsAll(it, "Morning take", "Evening take", "Studio extra", "Night take") } }

        // A track plays on the playback screen, through the app's media service.
        clickRow(folder, "Morning take")
        val player = host.next(main)
        assertTrue(player.activity is FolderPlaybackActivity)
        // Archive playback passes the folder and file ids with IS_MUSIC false; true as the default
        // makes a missing extra fail.
        assertEquals(listOf("103", "31", false), listOf(player.intent.getStringExtra("PARENT_ID"), player.intent.getStringExtra("CHILD_ID"), player.intent.getBooleanExtra("IS_MUSIC", true)))
        host.idleUntil("the morning take playing") { playerTitle(player) == "Morning take" && playing(player) }
        // Playback needs the folder, its files, the owned products, then the file's download
        // redirect and the media file.
        assertTrue(backend.requests().containsAll(listOf(
            "GET /api/v1/archive_folders/103 200", "GET /api/v1/archive_folders/103/files 200", "GET /api/v1/purser/owned_products 200",
            "GET /api/v1/archive_files/31/download 302", "GET /media/morning.wav 200",
        )))

        // Pause, play again, then the next tracks: the paid extra that the account does not own is left out.
        val view = player.activity
        // The same button pauses and plays; each tap is checked through the state of its icon.
        view.findViewById<View>(FolderR.id.exo_play_pause).performClick()
        host.idleUntil("paused") { !playing(player) && playerTitle(player) == "Morning take" }
        view.findViewById<View>(FolderR.id.exo_play_pause).performClick()
        host.idleUntil("playing again") { playing(player) }
        // Skipping from the evening take must land on the night take, so the paid extra between
        // them is left out of the queue.
        for (next in listOf("Evening take", "Night take")) {
            assertTrue(view.findViewById<View>(FolderR.id.exo_skip_next).isEnabled)
            view.findViewById<View>(FolderR.id.exo_skip_next).performClick()
            host.idleUntil("$next playing") { playerTitle(player) == next && playing(player) }
        }
        // The night take is the last: there is no next one.
        host.idleUntil("no next track") { !view.findViewById<View>(FolderR.id.exo_skip_next).isEnabled }
        // Neither the download path nor the media file of the extra may ever have been requested.
        assertTrue(backend.requests().none { it.contains("/archive_files/33/") || it.contains("extra.wav") })

        // Leaving the screen, playback goes on: the main screen's player item opens it again.
        (player.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(AppHost.MAIN, host.next(player).activity.javaClass.name)
        // The player item is looked for on every shown toolbar of the main screen, because which
        // toolbar holds it is not fixed here.
        val toolbar = host.untilFound("the player item") { toolbars(activity.window.decorView).firstOrNull { it.menu.findItem(R.id.action_folder_player_open)?.isVisible == true } }
        toolbar.menu.performIdentifierAction(R.id.action_folder_player_open, 0)
        val again = host.next(main)
        assertTrue(again.activity is FolderPlaybackActivity)
        // The screen opened again must still play the night take, so playback went on while it was
        // not shown.
        host.idleUntil("the night take still playing") { playerTitle(again) == "Night take" && playing(again) }
    }

    // ---- what a user sees and taps ----------------------------------------------------------

    private fun openMenuSection(activity: FragmentActivity, title: String) {
        // Selecting R.id.f7 on the R.id.g1 bottom navigation shows the menu screen.
        activity.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        // The menu counts only once it shows the section's title.
        val menu = host.untilFound("the menu") { activity.shown<MenuFragment>()?.takeIf { showsAll(it, title) } }
        clickRow(menu, title)
    }

    /** Whether [fragment] shows each of [texts], scrolling its lists to them as a user would. */
    private fun showsAll(fragment: Fragment?, vararg texts: String): Boolean {
        // With no fragment, or one without a view, the answer is false, so a polling wait keeps
        // going.
        val root = fragment?.view ?: return false
        // A text counts if either lookup finds it; all() needs every text, and with no texts given
        // it returns true.
        return texts.all { findText(root, it) != null || scrollTo(root, it) != null }
    }

    /** The list row (a RecyclerView child) under [fragment] that shows [text], scrolled into view. */
    private fun row(fragment: Fragment, text: String): View {
        val root = fragment.requireView()
        var view: View = findText(root, text) ?: scrollTo(root, text) ?: throw AssertionError("no row shows $text")
        // Climbs from the view holding the text up to the direct child of the RecyclerView, which
        // is the row itself.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun clickRow(fragment: Fragment, text: String) {
        // performClick returns true only if a click listener ran, so a row that ignores taps fails
        // here.
        assertTrue(row(fragment, text).performClick())
        host.idle()
    }

    /**
     * Collects every ImageView in the tree, shown or not; callers filter for the ones they need.
     */
    private fun images(root: View): List<ImageView> = when (root) {
        is ImageView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { images(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The title shown on the playback screen, read afresh on every call.
     */
    private fun playerTitle(player: AppHost.Screen) = player.activity.findViewById<TextView>(FolderR.id.track_title).text.toString()

    /** The play/pause button shows "pause": the player plays. */
    private fun playing(player: AppHost.Screen): Boolean {
        val button = player.activity.findViewById<ImageView>(FolderR.id.exo_play_pause)
        // Robolectric's shadow gives the resource a drawable was made from; the button must show
        // ic_pause, be shown and be enabled.
        return button.isShown && button.isEnabled && button.drawable?.let { shadowOf(it).createdFromResId } == FolderR.drawable.ic_pause
    }

    /**
     * Shown toolbars only; a hidden Toolbar is dropped together with everything inside it, since
     * its children are not searched.
     */
    private fun toolbars(root: View): List<Toolbar> = when (root) {
        is Toolbar -> if (root.isShown) listOf(root) else emptyList()
        is ViewGroup -> (0 until root.childCount).flatMap { toolbars(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches each added fragment, then that fragment's child manager, depth-first, and returns
     * the first added instance of type; null if there is none anywhere.
     */
    private fun <T : Fragment> findFragment(fm: FragmentManager, type: Class<T>): T? {
        for (fragment in fm.fragments) {
            if (type.isInstance(fragment) && fragment.isAdded) return type.cast(fragment)
            findFragment(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }
}
