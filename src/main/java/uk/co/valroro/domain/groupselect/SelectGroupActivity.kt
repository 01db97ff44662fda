/*
 * Shows the groups the current user can access in a list, lets the user pick one, and returns it
 * to the caller as an activity result. The selection lifecycle runs from Contract.createIntent,
 * which passes the current group key in, through onCreate, which hands that key to the adapter so
 * the row can be ticked, and load, which fills the list from the repository. A row click then
 * reaches finishWithGroup, which packs the Group into the result, and parseResult turns it back
 * into a Result on the caller's side.
 */
package uk.co.valroro.domain.groupselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.account.AccountRepository

@AndroidEntryPoint
class SelectGroupActivity : Hilt_SelectGroupActivity() {

    private var adapter: SelectGroupAdapter? = null
    @Inject lateinit var accountRepository: AccountRepository

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.r)

        adapter = SelectGroupAdapter { group, _ ->
            // Forward result to activity
            finishWithGroup(group)
        }.apply {
            // The key arrives under EXTRA_GROUP from Contract.createIntent; it is null when the
            // caller passed no current group.
            selectedKey = intent.extras?.getString(EXTRA_GROUP)
        }

        findViewById<RecyclerView>(R.id.g9).apply {
            layoutManager = LinearLayoutManager(this@SelectGroupActivity)
            adapter = this@SelectGroupActivity.adapter
        }

        // Sets an empty ready list so the list has data while loadUser is still running; load
        // replaces it on success.
        adapter?.setList(EndlessList.Ready(listOf()))

        load()
    }

    private fun load() {
        val progress = findViewById<ProgressBar>(R.id.S8)

        // The user is loaded on the io scheduler and the list is updated on the main thread; on
        // error only the exception is logged, so the progress bar stays visible and the list stays
        // empty.
        accountRepository
            .loadUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    captureException(SelectGroupActivity::class, it, "SelectGroupActivity#load()")
                },
                onSuccess = {
                    progress.isVisible = false

                    val user = accountRepository.latestUserInstance()!!
                    adapter?.setList(EndlessList.Ready(ArrayList(user.getFilteredAccessibleGroups())))
                },
            )
            .addTo(disposables)
    }

    /**
     * Finishing through back leaves the result code as RESULT_CANCELED, which parseResult maps to
     * an InterruptedException failure.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.a, R.anim.f)
    }

    override fun onDestroy() {
        // Clearing the disposables drops a pending loadUser subscription, so its callbacks cannot
        // touch views after destruction.
        disposables.clear()
        super.onDestroy()
    }

    private fun finishWithGroup(group: Group) {
        val bundle = bundleOf(EXTRA_GROUP to group)

        val intent = Intent().apply { putExtras(bundle) }
        setResult(Activity.RESULT_OK, intent)
        finish()

        // Called after finish so the close uses the same exit animation as the back-press path.
        overridePendingTransition(R.anim.a, R.anim.f)
    }

    /**
     * Takes the currently selected group key, which may be null, and yields a Result holding
     * either the chosen Group or a failure.
     */
    class Contract : ActivityResultContract<String?, Result<Group>>() {
        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(context, SelectGroupActivity::class.java).apply {
                putExtra(EXTRA_GROUP, input)
            }
        }

        /**
         * There are three outcomes. RESULT_OK with a Group extra gives success. RESULT_OK without
         * one gives IllegalStateException. Any other code gives InterruptedException.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result<Group> {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    intent
                        ?.let {
                            // From API 33 the typed overload is used; older versions fall back to
                            // the deprecated untyped overload.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelableExtra(EXTRA_GROUP, Group::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getParcelableExtra(EXTRA_GROUP)
                            }
                        }
                        ?.let {
                            Result.success(it)
                        }
                        ?: Result.failure(IllegalStateException("No group selected"))
                }
                else -> Result.failure(InterruptedException("Selection was cancelled"))
            }
        }
    }

    companion object {
        /**
         * The same key carries the selected group's key string into the activity and the chosen
         * Group parcel back out.
         */
        private const val EXTRA_GROUP = "GROUP"
    }

}
