/*
 * Builds a ConfigurationService with a bundled enterprise flag and, optionally, a server
 * configuration loaded from a TestServer. It then asks ForceUpgradeType.Factory whether build 4.70
 * must upgrade.
 */
package uk.co.valroro.feature.startup.domain

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.core.service.config.BundledJsonFactory
import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.config.dto.JsonConfigurationDto
import uk.co.valroro.testing.TestServer

/**
 * The forced upgrade asked at startup (version 4.70): a store build below the server's
 * min_supported_version must upgrade; an enterprise build is also offered a skippable upgrade
 * below its enterprise version. Versions compare part by part as numbers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpgradeTypeTest {
    private val server = TestServer()

    @After
    fun tearDown() = server.close()

    private fun upgrade(enterprise: Boolean, configJson: String?): ForceUpgradeType? {
        val bundled = object : BundledJsonFactory {
            override fun create() = JsonConfigurationDto(enterpriseDistribution = enterprise)
        }
        val service = ConfigurationService(RuntimeEnvironment.getApplication(), bundled, server.retrofit())
        // getConfiguration runs before determineUpgrade so that the server answer is in the
        // service when the factory reads it; with null, nothing is fetched.
        if (configJson != null) {
            server.on("GET", "/api/v1/configuration", configJson)
            service.getConfiguration().blockingGet()
        }
        return ForceUpgradeType.Factory(SemanticVersion.Factory("4.70"), service).determineUpgrade()
    }

    /**
     * Places min under android in min_supported_version; enterpriseVersion defaults to 0.
     */
    private fun config(min: String, enterpriseVersion: String = "0") =
        """{"min_supported_version":{"android":"$min"},
        "enterprise_distribution":{"android_install_url":"https://get.example/app","android_install_version":"$enterpriseVersion"}}"""

    @Test
    fun storeBuildMustUpgradeBelowTheMinimumVersion() {
        // Without a server configuration, no upgrade is asked.
        assertEquals(null, upgrade(enterprise = false, configJson = null))
        // 4.100 is above 4.70 because the parts compare as numbers and 100 > 70, so a hard upgrade
        // is required.
        assertEquals(ForceUpgradeType(false, "https://get.example/app", soft = false), upgrade(false, config(min = "4.100")))
        // A build equal to the minimum needs no upgrade, and a store build ignores the enterprise
        // version.
        assertEquals(null, upgrade(false, config(min = "4.70", enterpriseVersion = "4.71")))
    }

    @Test
    fun enterpriseBuildIsOfferedASoftUpgradeBelowItsEnterpriseVersionAndAHardOneBelowTheMinimum() {
        // 4.70 is above the minimum of 4.0 but below the enterprise version 4.71, so the upgrade
        // is soft.
        assertEquals(ForceUpgradeType(true, "https://get.example/app", soft = true), upgrade(true, config(min = "4.0", enterpriseVersion = "4.71")))
        // Below the minimum of 4.71, the upgrade is hard even though the enterprise version is
        // also higher.
        assertEquals(ForceUpgradeType(true, "https://get.example/app", soft = false), upgrade(true, config(min = "4.71", enterpriseVersion = "4.80")))
        // At its enterprise version, the build needs no upgrade.
        assertEquals(null, upgrade(true, config(min = "4.0", enterpriseVersion = "4.70")))
    }
}
