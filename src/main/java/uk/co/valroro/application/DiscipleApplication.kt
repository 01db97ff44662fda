/*
 * Base Application that sets up locale support, WorkManager and startup services. Hilt objects
 * come through the Dependencies entry point: the worker factory for WorkManager and the Sentry
 * config. onCreate builds the custom theme, runs the superclass setup and installs a global RxJava
 * error handler. It then calls its overridable hooks in a fixed order: Firebase, Sentry,
 * onAppReady and the startup refresh.
 */
package uk.co.valroro.application

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.multidex.MultiDex
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.plugins.RxJavaPlugins
import uk.co.valroro.activity.RefreshStartupInfo
import uk.co.valroro.disciple.BuildConfig
import uk.co.valroro.feature.locale.DynamicLocaleApp
import uk.co.valroro.theme.CustomTheme

abstract class DiscipleApplication : DynamicLocaleApp(), Configuration.Provider {

    override fun getSupportedLanguages(): Array<String> = BuildConfig.AVAILABLE_LANGUAGES

    /**
     * Looked up from the Hilt component on first access and reused after that.
     */
    val dependencies: Dependencies by lazy {
        EntryPoints.get(this, Dependencies::class.java)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(dependencies.workerFactory)
            .build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Runs after super.attachBaseContext, so the base context is attached when MultiDex
        // installs.
        MultiDex.install(this)
    }

    open fun initFirebase() {
        FirebaseApp.initializeApp(this)
    }

    open fun startRefresh() {
        RefreshStartupInfo.attach(this)
    }

    open fun initSentry() {
        dependencies.sentryConfig.init()
    }

    open fun onAppReady() {
        // Hook for subclasses; does nothing by default
    }

    /**
     * Concrete application class annotated for Hilt; it extends the abstract DiscipleApplication
     * through Hilt_DiscipleApplication_EntryPoint.
     */
    @HiltAndroidApp
    class EntryPoint : Hilt_DiscipleApplication_EntryPoint()

    override fun onCreate() {
        customTheme = CustomTheme(this)
        super.onCreate()

        RxJavaPlugins.setErrorHandler(RxErrorHandler(ThrowableFilter))
        initFirebase()
        initSentry()
        onAppReady()
        startRefresh()
    }

    @dagger.hilt.EntryPoint
    @InstallIn(DiscipleComponent::class)
    interface Dependencies {
        val workerFactory: HiltWorkerFactory
        val sentryConfig: SentryConfig
    }

    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customTheme: CustomTheme
}
