/*
 * Chooses which legal pages are shown. @Keep protects it because intents carry it serialized.
 */
package uk.co.valroro.feature.policy.domain

import androidx.annotation.Keep

@Keep
enum class LegalType {
    TERMS_CONDITIONS,
    PRIVACY_POLICY,
    BOTH
}
