/*
 * Reports the accepted privacy policy and terms versions to the account API. report takes the
 * first configuration emission, builds a two-key map from its document versions, and completes
 * when the PATCH request completes.
 */
package uk.co.valroro.feature.policy.data

import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PATCH
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class ReportLegalDocuments(
    retrofit: Retrofit,
    private val configuration: GetConfiguration,
) {

    private val api: Api = retrofit.create(Api::class.java)

    /**
     * String interpolation turns a missing document or version into the text "null". An empty
     * configuration stream makes the Completable fail.
     */
    fun report(): Completable = configuration()
        .take(1)
        .firstOrError()
        .flatMapCompletable { config ->
            api.reportLegalDocuments(
                agreements = mapOf(
                    PARAMS_ACCEPTED_PRIVACY_POLICY_VERSION to "${config.privacyPolicy?.version}",
                    PARAMS_ACCEPTED_TERMS_AND_CONDITIONS_VERSION to "${config.termsConditions?.version}",
                )
            )
        }

    interface Api {

        @PATCH("/api/v2/account/legal_document_agreement")
        fun reportLegalDocuments(
            @Body agreements: Map<String, String>,
        ): Completable
    }

}

private const val PARAMS_ACCEPTED_PRIVACY_POLICY_VERSION = "accepted_privacy_policy_version"
private const val PARAMS_ACCEPTED_TERMS_AND_CONDITIONS_VERSION = "accepted_terms_and_conditions_version"
