/*
 * Application subclass that fixes the app locale at attach time, keeps static handles to itself
 * and builds the injection component on first use. attachBaseContext sets mContext, onCreate also
 * sets instance and initialises Paper, and onConfigurationChanged reapplies the saved language.
 * The companion's logScreenView reads mContext, so it can only run after the App has been
 * attached.
 */
package com.valbelix.nbcbearing

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.common.LocaleHelper
import app.di.ActivityComponent
import app.di.ActivityInjector
import app.mobile.core.di.module.ActivityModule
import app.network.ApiConfig
import app.network.ApiServiceFactory
import com.google.firebase.analytics.FirebaseAnalytics
import io.paperdb.Paper
import java.util.Locale

class App : Application() {
    var locale: Locale? = null


    override fun attachBaseContext(base: Context) {
        // The context handed to super is whatever LocaleHelper.setLocale returns for "en", not
        // base itself.
        val newBase = LocaleHelper.setLocale(base,"en")
        super.attachBaseContext(newBase)

        // Only an attached App has resources, so mContext is set once the base is in place.
        mContext = this
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        mContext = this

        super.onConfigurationChanged(newConfig)
        LocaleHelper.applySavedLanguage(this)
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must come from a single thread.
     */
    val applicationComponent: ActivityInjector by lazy(LazyThreadSafetyMode.NONE) {
        ActivityModule(this)
            .run {
                ApiServiceFactory.create(ApiConfig.baseUrl(), this@App)
                ActivityComponent(this, null)
            }
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        instance = this

        Paper.init(this)
        LocaleHelper.applySavedLanguage(this)
    }
    companion object {
        lateinit var mContext: Context

        lateinit var instance: App


        @JvmStatic
        fun logScreenView(screenName: String, screenClass: String) {
            FirebaseAnalytics.getInstance(mContext).apply {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                logEvent("screen_view", bundle)

            }

        }
    }
}
