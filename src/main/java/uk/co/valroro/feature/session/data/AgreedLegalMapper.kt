/*
 * Converts the stored record of accepted privacy policy and terms versions to the domain
 * AgreedLegal and back.
 */
package uk.co.valroro.feature.session.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.AgreedLegal

@Reusable
class AgreedLegalMapper @Inject constructor() {
    /**
     * A missing version becomes 0, so writing the value back stores 0 where there was none.
     */
    fun toAgreedLegal(agreedLegalMapping: AgreedLegalMapping) = AgreedLegal(
        privacyPolicyVersion = agreedLegalMapping.privacyPolicyVersion ?: 0,
        termsConditionsVersion = agreedLegalMapping.termsConditionsVersion ?: 0
    )

    fun toAgreedLegalMapping(agreedLegal: AgreedLegal) = AgreedLegalMapping(
        privacyPolicyVersion = agreedLegal.privacyPolicyVersion,
        termsConditionsVersion = agreedLegal.termsConditionsVersion
    )
}
