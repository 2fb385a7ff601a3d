/*
 * Supplies the network stack and the application Context to the graph. An OkHttpClient built with
 * interceptors and long timeouts is fed into Retrofit, which produces the BaseApi used by
 * repositories. Both are singletons, so the whole app shares one client and one connection pool.
 */
package com.welladex.mki.di

import android.app.Application
import android.content.Context
import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.BaseInterceptor
import com.welladex.mki.api.RetryInterceptor
import com.welladex.mki.data.provider.PreferenceProvider
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule(val application: Application) {

    @Singleton
    @Provides
    fun provideApplicationContext(): Context {
        return application.applicationContext
    }

    @Singleton
    @Provides
    fun provideBaseApi(okHttpClient: OkHttpClient): BaseApi {
        // The base URL is read once here; because BaseApi is a singleton, a later change to the
        // stored server does not reach this instance.
        val preferenceProvider = PreferenceProvider(application)

        // Call adapters are tried in the order added, and the RxJava adapter subscribes calls on
        // the io scheduler by default.
        val retrofit = Retrofit.Builder()
            .baseUrl(preferenceProvider.server)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(BaseApi::class.java)
    }

    @Singleton
    @Provides
    fun provideOkhttpClient(baseInterceptor: BaseInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.protocols(listOf(Protocol.HTTP_1_1))
        // Turned off so OkHttp does not silently retry failed connections on its own.
        builder.retryOnConnectionFailure(false)

        // Keeps up to 5 idle connections, each evicted after 30 seconds unused.
        val connectionPool = ConnectionPool(5, 30, TimeUnit.SECONDS)
        builder.connectionPool(connectionPool)

        // Added first, RetryInterceptor wraps baseInterceptor, so every request it passes down the
        // chain goes through baseInterceptor again.
        builder.addInterceptor(RetryInterceptor())
        builder.addInterceptor(baseInterceptor)
        builder.writeTimeout(5, TimeUnit.MINUTES)
        builder.readTimeout(5, TimeUnit.MINUTES)
        builder.connectTimeout(5, TimeUnit.MINUTES)
        return builder.build()
    }

}
