/*
 * Builds the onboarding state by fetching the startup endpoint on the io scheduler and pairing it
 * with the first emitted configuration. The zip waits for both Singles, and it fails if either
 * errors or if the configuration stream completes empty. A missing user or missing flags in the
 * response count as not completed.
 */
package uk.co.valroro.feature.onboarding.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState
import uk.co.valroro.feature.onboarding.domain.OnBoardingState

class NetworkGetOnBoardingState @Inject constructor(
  retrofit: Retrofit,
  private val getConfiguration: GetConfiguration
) : GetOnBoardingState {

  private val api: Api = retrofit.create(Api::class.java)

  override operator fun invoke(): Single<OnBoardingState> {
    val upstream = api.getStartup()
        .subscribeOn(Schedulers.io())

    // firstOrError keeps only the current configuration, so later configuration changes do not
    // produce a new state.
    val configuration = getConfiguration.invoke()
        .firstOrError()

    return Singles.zip(upstream, configuration) { dto, configuration ->
      val onBoardingCompleted = dto.user?.onBoardingCompleted ?: false
      // A disabled walkthrough counts as completed: walkthroughEnabled false with
      // walkthrough_completed false still yields walkthroughCompleted true.
      val walkthroughCompleted = if (configuration.walkthroughEnabled) {
        dto.walkthroughCompleted ?: false
      } else {
        true
      }

      OnBoardingState(
          onBoardingCompleted = onBoardingCompleted,
          walkthroughCompleted = walkthroughCompleted,
          walkthroughEnabled = configuration.walkthroughEnabled,
      )
    }
  }

  interface Api {
    @GET("/api/v1/startup")
    fun getStartup(): Single<StartupDto>
  }

  class StartupDto(
    @SerializedName("walkthrough_completed") val walkthroughCompleted: Boolean?,
    @SerializedName("user") val user: User?,
  ) {
    class User(
      @SerializedName("onboarding_completed") val onBoardingCompleted: Boolean? = null,
    )
  }
}
