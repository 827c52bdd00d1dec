package app.mvp

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import app.common.LocaleHelper
import app.di.ActivityInjector

import com.valbelix.nbcbearing.App

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

import io.paperdb.Paper

abstract class BaseActivity<V, P> : AppCompatActivity(), MvpView {
    @JvmField
    var presenter: P? = null

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun initViews()

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paper is initialised before setContentView and initViews so its storage is ready for
        // both.
        Paper.init(this)
        setContentView(getLayoutResId())
        initViews()

        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(application)

        presenter = let {
            // The holder is a ViewModel, so it outlives a configuration change
            @Suppress("UNCHECKED_CAST")
            val holder = ViewModelProvider(this).get(PresenterHolder::class.java) as PresenterHolder<MvpView, MvpPresenter<MvpView>>
            // initViews injected the presenter that this activity calls: after a configuration
            // change it replaces the one the holder kept from the earlier activity.
            val createdPresenter = createPresenter()
            if (holder.presenter !== createdPresenter) holder.presenter?.detachView()
            @Suppress("UNCHECKED_CAST")
            holder.presenter = createdPresenter as? MvpPresenter<MvpView>
            return@let createdPresenter as P
        }
        // attachView runs before onViewCreated so the presenter has its view when it starts.
        // Screens whose P is not an MvpPresenter type still get theirs attached.
        @Suppress("UNCHECKED_CAST")
        (presenter as? MvpPresenter<MvpView>)?.attachView(this)
        mvpPresenter?.onViewCreated()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Take the current resources' configuration but keep the requested uiMode
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    override fun attachBaseContext(newBase: Context) {
        // The saved language is applied to the base context before any resources are loaded from
        // it.
        super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase))
    }

    private val mvpPresenter: MvpPresenter<*>?
        get() = presenter as? MvpPresenter<*>

    override fun onDestroy() {
        super.onDestroy()
        mvpPresenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mvpPresenter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mvpPresenter?.onStop()
    }

    override fun onResume() {
        super.onResume()
        mvpPresenter?.onResume()
    }

    override fun onStart() {
        super.onStart()
        mvpPresenter?.onStart()
    }

    // Requires the application class to be App, otherwise the cast throws.
    val appComponent: ActivityInjector
        get() = (application as App).applicationComponent
}
