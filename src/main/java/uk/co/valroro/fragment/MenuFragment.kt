/*
 * Shows a menu screen with a themed cover image, an optional "more" container and a list of
 * sections supplied by MenuViewModel. onViewCreated wires the background, the more button and the
 * list, then shows the view model's errors as toasts. A single NavigationHandler made per view is
 * shared by both click paths. Tapping a section routes on its type to an activity, a navigation
 * destination, a web view or a deep link. The view model comes lazily from a ViewModelProvider
 * whose factory wraps the injected Provider, and it is cleared each time the view is destroyed.
 */
package uk.co.valroro.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.adapter.MenuAdapter
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.service.config.dto.SectionDto
import uk.co.valroro.disciple.core.service.config.dto.SectionDto.SectionType
import uk.co.valroro.disciple.databinding.FragmentMenuBinding
import uk.co.valroro.domain.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.feature.account.ui.ensureFragmentEmailConfirmed
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.helpers.DeepLinkHandler
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.navigation.navigateSafely
import uk.co.valroro.theme.widget.themeFromFragment

/**
 * Abstract, so the nested EntryPoint subclass, which carries the Hilt annotation, is the form that
 * receives the injected fields below.
 */
abstract class MenuFragment : Fragment(R.layout.Z) {

    /**
     * Read only through the factory in viewModel, so the ViewModelProvider decides when a new
     * instance is asked for.
     */
    @Inject lateinit var viewModelProvider: Provider<MenuViewModel>
    @Inject lateinit var deepLinkExecutor: DeepLinkExecutor
    @Inject lateinit var appRepository: AppRepository
    @Inject lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory
    /**
     * Formatted into the support page string when that section is tapped.
     */
    @Inject @ServerUrl lateinit var serverUrl: String

    private val binding by viewBinding(FragmentMenuBinding::bind)

    /**
     * Lazy so the injected provider is first read in onViewCreated, after injection; the
     * ViewModelProvider is scoped to this fragment, not its view lifecycle.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get)).get<MenuViewModel>()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown while the fragment's ViewModelStore may still hold the same
        // instance for the next view.
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigationHandler = NavigationHandler.create(requireActivity())
        setupBackground()
        setupMoreButton(navigationHandler)
        setupList(navigationHandler)
        // Observed with viewLifecycleOwner, so errors raised after the view is gone produce no
        // toast.
        viewModel.errors().observe(viewLifecycleOwner) { throwable ->
            Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun loadSampledImage(view: ImageView, resourceId: Int) {
        val options = BitmapFactory.Options()
        // The sample size comes from an integer resource; a value of 4 decodes at a quarter of the
        // width and height, one sixteenth of the pixels.
        options.inSampleSize = view.resources.getInteger(R.integer.a)
        val bitmap: Bitmap? =
            BitmapFactory.decodeResource(view.resources, resourceId, options)
        // decodeResource returns null when the image can't be decoded, which leaves the view
        // showing no bitmap.
        view.setImageBitmap(bitmap)
    }

    // A plain colour background is replaced by the themed drawable; an image is decoded downsampled
    private fun setupBackground() {
        // Loaded only to test its type; an image drawable is decoded again separately with
        // downsampling.
        val backgroundDrawable = ContextCompat.getDrawable(
            requireView().context,
            R.drawable.d0
        )
        if (backgroundDrawable is ColorDrawable) {
            binding.coverImage.setImageDrawable(themeFromFragment().getColorDrawable("post_background"))
        } else {
            loadSampledImage(binding.coverImage, R.drawable.d0)
        }
    }

    private fun setupMoreButton(navigationHandler: NavigationHandler) {
        binding.container.setOnClickListener {
            // The view model is told about the click before navigation starts.
            viewModel.onMoreClicked()
            navigationHandler.openDefaultDestination()
        }
        // The listener is attached regardless; only visibility depends on the app feature flag.
        binding.container.isVisible = appRepository.appFeatures().invitationLinkMoreMenuEnabled()
    }

    private fun setupList(navigationHandler: NavigationHandler) {
        // The click callback captures the view's NavigationHandler, so list taps and the more
        // button share it.
        val adapter = MenuAdapter { section: SectionDto -> navigateToSection(navigationHandler, section) }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.addItemDecoration(
            dividerItemDecoration(binding.recyclerView.context) {
                withDimmedColor(ThemeColor.POST_DETAIL.colorInt(binding.recyclerView.context))
                withDefaultPadding()
            }
        )
        binding.recyclerView.adapter = adapter
        // Each emitted list replaces the adapter's contents; observation ends with the view.
        viewModel.sections().observe(viewLifecycleOwner) { sections: List<SectionDto> ->
            adapter.submitList(sections)
        }
    }

    /**
     * The returned lambda builds its nav controller, activity and navigation objects at call time,
     * so it must run while the fragment is attached and has a NavController.
     */
    private fun createDeepLinkHandler(fragment: Fragment, executor: DeepLinkExecutor): (String) -> Unit =
        { link ->
            val extNavController = fragment.findNavController()
            val activity = fragment.requireActivity()
            val arguments = deepLinkArgumentsFactory.create(link)
            executor.execute(
                DeepLinkNavigationImpl(
                    deepLinkHandler = DeepLinkHandler.create(activity, extNavController),
                    navigationHandler = NavigationHandler.create(activity)
                ),
                false,
                arguments
            )
        }

    private fun navigateToSection(navigationHandler: NavigationHandler, sectionDto: SectionDto) {
        // Section types not listed fall to the empty else branch and do nothing.
        when (sectionDto.type) {
            SectionType.home -> {
                navigationHandler.startMainActivity()
            }
            // Wall and fanwall sections take the same route using the section's wallId.
            SectionType.wall,
            SectionType.fanwall -> {
                navigationHandler.openWall(sectionDto.wallId)
            }
            SectionType.onefeed -> {
                // Opens the wall destination with a group marked public, member status and the
                // onefeed flag set.
                findNavController().navigateSafely(
                    R.id.o,
                    WallFragmentV2.newGroupArgs(
                        Group(
                            membershipType = MembershipType.PUBLIC,
                            membershipStatus = UserMembership.MEMBER,
                            onefeed = true
                        )
                    )
                )
            }
            SectionType.immersive_wall -> {
                navigationHandler.openWallImmersive(sectionDto.wallId)
            }
            SectionType.live -> {
                findNavController().navigateSafely(R.id.E)
            }
            SectionType.events -> {
                findNavController().navigateSafely(R.id.k)
            }
            SectionType.music -> {
                navigationHandler.startMusicPagerActivity()
            }
            SectionType.friends -> {
                // Navigation happens only when the email check returns true; otherwise this tap
                // does nothing here.
                if (ensureFragmentEmailConfirmed()) {
                    findNavController().navigateSafely(R.id.E7)
                }
            }
            SectionType.archive -> {
                // A missing folderId is passed as -1L.
                navigationHandler.openArchiveFolder(
                    sectionDto.archiveFolderId,
                    sectionDto.folderId ?: -1L,
                    false,
                    true
                )
            }
            SectionType.merchandise -> {
                val merchUrl = appRepository.storeUrl().orEmpty()
                // The store URL wins when non-empty; with no store URL and no section url the web
                // view gets an empty string.
                val url = if (merchUrl.isEmpty()) sectionDto.url.orEmpty() else merchUrl
                navigationHandler.openWebView(WebViewFragment.Args(url = url, showToolbar = true))
            }
            SectionType.support -> {
                // The support page address is the string resource formatted with the injected
                // server URL.
                val url = getString(R.string.P0, serverUrl)
                navigationHandler.openWebView(WebViewFragment.Args(url = url, inApp = true, showToolbar = true))
            }
            SectionType.web -> {
                navigationHandler.openWebView(
                    WebViewFragment.Args(url = sectionDto.url.orEmpty(), showToolbar = true)
                )
            }
            SectionType.deeplink -> {
                // A deeplink section with a null link is ignored.
                sectionDto.link?.let {
                    createDeepLinkHandler(this, deepLinkExecutor).invoke(it)
                }
            }
            else -> {}
        }
    }

    /**
     * Concrete subclass through which Hilt injects the fields declared above.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MenuFragment_EntryPoint()
}
