/*
 * Shows the app's dependency licences in one scrolling list. The view model loads a dependencies
 * report once, when it is created, and publishes success or failure through LiveData. The fragment
 * observes that result to fill a header adapter and a dependencies adapter joined in one
 * RecyclerView. Tapping a dependency with a URL opens it in another app, and load or launch errors
 * show as a snackbar.
 */
package uk.co.valroro.feature.licenses.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.licenses.R
import uk.co.valroro.feature.licenses.data.GetDependenciesReport
import uk.co.valroro.feature.licenses.databinding.FragmentLicensesListBinding
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.ui.Snackbars

/**
 * Abstract, so it is created only through the nested EntryPoint subclass, whose base class Hilt
 * generates.
 */
abstract class LicensesListFragment : Fragment(R.layout.licensesActivityLayout) {

    private val binding: FragmentLicensesListBinding by viewBinding(FragmentLicensesListBinding::bind)
    /**
     * Scoped to the fragment rather than its view, so the report survives view recreation and
     * configuration changes and is not reloaded.
     */
    private val viewModel: ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        val disclosureAdapter = DisclosureAdapter()
        // Opens the dependency's link, if it has one
        val dependenciesAdapter = DependenciesAdapter { license ->
            val url = license.url ?: return@DependenciesAdapter
            // Launching throws if no installed app handles the URL; catching it turns a crash into
            // a snackbar.
            try {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                snackbars.showErrorSnackbar(e)
            }
        }
        // The disclosure rows come first, so the title sits above the dependency rows.
        val adapter = ConcatAdapter(disclosureAdapter, dependenciesAdapter)
        binding.recyclerView
            .apply {
                layoutManager = LinearLayoutManager(view.context)
                addItemDecoration(dividerItemDecoration(context, RecyclerView.VERTICAL) { inset(16) })
                this.adapter = adapter
            }
        // Observing with the view's lifecycle drops the observer with the view, and a new view
        // receives the last result again.
        viewModel.results.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = {
                    disclosureAdapter.submitList(listOf(getString(R.string.licensesTitleString)))
                    dependenciesAdapter.submitList(it)
                },
                onFailure = {
                    Timber.e(it)
                    snackbars.showErrorSnackbar(it)
                }
            )
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_LicensesListFragment_EntryPoint()

    @HiltViewModel
    class ViewModel @Inject constructor(
        getDependenciesReport: GetDependenciesReport
    ) : androidx.lifecycle.ViewModel() {

        private var disposable = Disposables.disposed()

        val results = MutableLiveData<Result<List<Dependency>>>()

        init {
            // postValue lets the result arrive from a background thread, and exactly one of
            // onSuccess or onError fills results.
            disposable = getDependenciesReport.execute().subscribeBy(
                onError = { results.postValue(Result.failure(it)) },
                onSuccess = { results.postValue(Result.success(it)) }
            )
        }
    }
}
