/*
 * Hilt module that builds the app-wide networking objects as singletons: a shared GsonBuilder, the
 * main OkHttp client, a Retrofit instance on top of that client, and a RefreshToken backed by its
 * own client. The refresh client has no auth interceptor, so AuthInterceptor can call it from
 * inside a request without passing through itself again.
 */
package uk.co.valroro.lib.network

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.DateTypeAdapter
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@dagger.Module
@InstallIn(SingletonComponent::class)
internal object NetworkModule {

    @Singleton
    @Provides
    @BaseGsonBuilder
    fun createGsonBuilder(): GsonBuilder =
        GsonBuilder()
            .setLenient()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .registerTypeAdapter(DateTime::class.java, DateTimeInOut)
            .run {
                // The same strategy applies to reading and writing, so marked fields are never
                // written out and never filled from input.
                val excludeExclusions = ExcludeFromGson.ExclusionStrategy
                addDeserializationExclusionStrategy(excludeExclusions)
                    .addSerializationExclusionStrategy(excludeExclusions)
            }

    @Singleton
    @Provides
    fun provideOkHttpClient(okHttpClientFactory: OkHttpClientFactory): OkHttpClient = okHttpClientFactory.createClient()

    @Singleton
    @Provides
    @Named("RefreshToken")
    fun provideRefreshToken(
        application: Application,
        @ServerUrl serverUrl: String,
        @BaseGsonBuilder gsonBuilder: GsonBuilder
    ): RefreshToken {

        val gson: Gson = gsonBuilder
            .create()

        // Separate client without the auth interceptor, used only for refreshing tokens
        val refreshTokenOkHttpClient = OkHttpClientFactoryBase(application)
            .newConfiguredBuilder()
            .build()

        // Built with the plain Rx factory, so refresh calls run on whichever thread subscribes;
        // AuthInterceptor blocks its own thread on them.
        val sessionsApi: SessionsApi = Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(refreshTokenOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SessionsApi::class.java)

        return RefreshToken(sessionsApi)
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        @ServerUrl serverUrl: String,
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {

        // Retrofit tries call adapter factories in the order they are added, so Rx return types
        // are claimed first and subscribed on the io scheduler; other return types fall through to
        // SynchronousCallAdapterFactory.
        return Retrofit.Builder()
            .baseUrl(serverUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addCallAdapterFactory(SynchronousCallAdapterFactory())
            .client(okHttpClient)
            .build()
    }
}
