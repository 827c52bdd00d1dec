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

import d.e.h_2
import d.e.w.g_2

import io.paperdb.Paper

abstract class BaseActivity<V : MvpView, P : MvpPresenter<V>> : AppCompatActivity(), MvpView {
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

        h_2.s=true
        g_2.i_3.b(application, null);

        presenter = let {
            // The holder is a ViewModel, so an existing presenter is reused
            val holder = ViewModelProvider(this).get(PresenterHolder<V, P>()::class.java)
            var presenter1: P? = holder.presenter
            // Only the first creation builds a presenter. After a configuration change the holder
            // returns the existing one, which is then attached to this new activity.
            if (presenter1 == null) {
                //P is MvpPresenter
                presenter1 = createPresenter()
            }
            holder.presenter = presenter1
            return@let presenter1 as P
        }
        // attachView runs before onViewCreated so the presenter has its view when it starts.
        presenter?.attachView(this as V)
            presenter?.onViewCreated()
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

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    fun getAppComponent(): ActivityInjector {
        // Requires the application class to be App, otherwise the cast throws.
        return ((application) as App).getApplicationComponent()
    }
}
