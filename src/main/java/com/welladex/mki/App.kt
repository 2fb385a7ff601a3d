/*
 * Application entry point that lazily builds the app's Dagger component from an AppModule wrapping
 * itself. On startup it sets up Stetho, plants a Crashlytics Timber tree and creates the
 * notification channel, with MultiDex installed earlier in attachBaseContext.
 */
package com.welladex.mki

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.welladex.mki.common.utils.CrashlyticsTree
import com.welladex.mki.di.AppComponent
import com.welladex.mki.di.AppModule
import com.welladex.mki.di.DaggerAppComponent
import com.welladex.mki.di.DaggerComponentProvider
import com.welladex.mki.reusable.service.NotificationHelper
import com.facebook.stetho.Stetho
import timber.log.Timber

class App : MultiDexApplication(), DaggerComponentProvider {

    /**
     * Built on first access, so the graph exists only once something asks for it, after the
     * Application is attached.
     */
    override val component: AppComponent by lazy {
        DaggerAppComponent.builder()
            .appModule(AppModule(this as Application))
            .build()
    }

    override fun onCreate() {
        super.onCreate()

        Stetho.initializeWithDefaults(this)
        setupTimber()
        NotificationHelper.createNotificationChannel(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so secondary dex files load before onCreate code
        // touches them.
        MultiDex.install(this)
    }

    /**
     * Plants the Crashlytics logging tree into Timber.
     */
    private fun setupTimber() {
        Timber.plant(CrashlyticsTree())
    }
}
