package uk.co.valroro.feature.startup.domain

import uk.co.valroro.disciple.core.service.config.ConfigurationService

/**
 * Represents a check on whether application update should be forced or not
 */
data class ForceUpgradeType(val isEnterprise: Boolean = false,
                            val enterpriseUrl: String? = null,
                            val soft: Boolean = false) {

    class Factory(private val versionFactory: SemanticVersion.Factory,
                  private val configurationService: ConfigurationService) {

        fun determineUpgrade(): ForceUpgradeType? {
            val cachedConfig = configurationService.latestConfiguration.value
            // If cached config is null, don't force upgrade
            return cachedConfig?.let {
                val enterpriseUrl = cachedConfig.getEnterpriseUrl()
                val enterpriseApp = configurationService.jsonConfig.enterpriseDistribution ?: false
                val storedVersion = versionFactory.parseStoredVersion()
                // parse throws VersionFormatException on a malformed config version; nothing here
                // catches it, so the caller must handle it.
                val enterpriseVersion = versionFactory.parse(cachedConfig.getEnterpriseVersion())
                val minSupportedVersion = versionFactory.parse(cachedConfig.getAndroidMinSupportedVersion())
                // soft defaults to false, so the base value is a hard upgrade until a branch below
                // copies it.
                val defaultUpgradeType = ForceUpgradeType(enterpriseApp, enterpriseUrl)
                // Enterprise builds can be nudged by enterpriseVersion as well as forced by
                // minSupportedVersion; store builds only ever get the hard check.
                if (enterpriseApp) {
                    when {
                        // The hard check comes first so an app below both thresholds gets a forced
                        // upgrade, not a skippable one.
                        storedVersion < minSupportedVersion -> { // hard update from enterprise version
                            defaultUpgradeType.copy(soft = false)
                        }
                        // Example: stored 2.1, min 2.0, enterprise 2.3 gives a soft upgrade.
                        storedVersion < enterpriseVersion -> { // soft update from enterprise version
                            defaultUpgradeType.copy(soft = true)
                        }
                        else -> { // Current version is >= enterprise version
                            null
                        }
                    }
                } else{
                    when {
                        storedVersion < minSupportedVersion -> { // hard update from Play Store version
                            defaultUpgradeType.copy(soft = false)
                        }
                        else -> { // Current version is >= min supported version
                            null
                        }
                    }
                }
            }
        }
    }
}
