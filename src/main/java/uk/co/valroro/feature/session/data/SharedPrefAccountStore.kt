/*
 * Stores one Account as JSON under a single key in a private SharedPreferences file. read()
 * converts the stored JSON back through AccountMapper and completes empty when nothing usable is
 * stored. save() and clear() only push events into a subject, and the subscription made in init
 * turns each event into a preference edit written with apply().
 */
package uk.co.valroro.feature.session.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.feature.session.domain.AccountStore

@Reusable
class SharedPrefAccountStore(
  val application: Application,
  val gson: Gson,
  val accountMapper: AccountMapper
) : AccountStore {

  companion object {
    private const val USER_DATA_KEY = "UserData"
  }

  /**
   * Clear is a singleton object, so the when below matches it by equality rather than with is.
   */
  private sealed class Event {
    object Clear : Event()
    data class Save(val account: Account) : Event()
  }

  constructor(
    application: Application,
    accountMapper: AccountMapper
  ) : this(application, GsonBuilder().create(), accountMapper)

  private val events = PublishSubject.create<Event>()
  private val disposables = CompositeDisposable()

  private val preference: SharedPreferences
    get() = application.getSharedPreferences(Account::class.java.name, Context.MODE_PRIVATE)

  override fun read(): Maybe<Account> = Maybe.fromCallable {

    val json = preference.getString(USER_DATA_KEY, null)

    // Returning null from fromCallable makes the Maybe complete empty, so a missing or blank entry
    // is not an error.
    if (json.isNullOrBlank()) {
      return@fromCallable null
    }

    try {
      accountMapper.toAccount(gson.fromJson(json, AccountMapping::class.java)!!)
    } catch (e: JsonSyntaxException) {
      Timber.e(e, "Failed to load account from shared preferences")
      null
    }
  }

  override fun save(account: Account) {
    events.onNext(Event.Save(account))
  }

  override fun clear() {
    events.onNext(Event.Clear)
  }

  init {
    events
      .flatMapCompletable {
        when (it) {
          Event.Clear -> Completable.fromAction(::clearStore)
          is Event.Save -> Completable.fromAction { saveAccount(it.account) }
        }
      }
      .subscribeOn(Schedulers.computation())
      .subscribe({}, { t -> Timber.e(t, "Failed to create preference") })
      .also { disposables.add(it) }
  }

  private fun saveAccount(account: Account) {
    val mapping = accountMapper.toAccountMapping(account)
    val json = gson.toJson(mapping)
    preference.edit().putString(USER_DATA_KEY, json).apply()
  }

  private fun clearStore() {
    preference.edit().remove(USER_DATA_KEY).apply()
  }
}
