/*
 * Binds GetConfiguration for Hilt by wrapping the network-backed source with cacheInMemory and
 * returning one object that both serves the configuration and can drop the cached value.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.cacheInMemory
import uk.co.valroro.feature.configuration.domain.invalidateCache

@Module
@InstallIn(SingletonComponent::class)
class ConfigurationModule {

  /**
   * Dagger passes in the injected NetworkGetConfiguration; invoke and invalidate on the returned
   * object both act on the same cachingConfiguration, so they share one cache.
   */
  @Provides
  fun impl(actual: NetworkGetConfiguration): GetConfiguration {
    val cachingConfiguration = actual
      .cacheInMemory()
    // Exposes the cached source both as the use case and as an invalidatable cache
    return object : GetConfiguration, ObservableInMemoryCache<Configuration> {
      override fun invoke(): Observable<Configuration> = cachingConfiguration()

      override fun invalidate() {
        cachingConfiguration.invalidateCache()
      }
    }
  }
}
