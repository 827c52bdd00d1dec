/*
 * Runs a support screen with two contact routes, a phone dialer and a WhatsApp chat, and each
 * reads its number from string resources. initViews injects the presenter and createPresenter
 * hands that same instance to the base class. The presenter's onViewCreated then calls back into
 * setupScreen, which binds the toolbar and the three click targets. Each listener forwards to a
 * static handler that takes the activity explicitly. Both contact handlers launch an intent and
 * then log a named Facebook App Events entry, catching any logging failure.
 */
package com.valbelix.nbcbearing.ui.components.nbc.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.valbelix.nbcbearing.App;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import app.mvp.BaseActivity;
import app.mvp.MvpPresenter;
import app.ui.refresh.RefreshCallback;

import javax.inject.Inject;

/**
 * Support screen with a dial shortcut and a WhatsApp shortcut. The presenter calls setupScreen, and
 * that method does all the view wiring.
 */
public final class SupportActivity extends BaseActivity<RefreshCallback, SupportPresenter> implements RefreshCallback {

    /**
     * Set by injectSupport in initViews; nothing else here assigns it, so it stays null until that
     * call has run.
     */
    @Inject
    public SupportPresenter supportPresenter;


    @Override
    public SupportPresenter createPresenter() {
        // Returns the injected field as it is, so a call made before initViews would hand the base
        // class null.
        return this.supportPresenter;
    }

    @Override
    public void setupScreen() {
        setSupportActionBar(findViewById(R.id.toolbar_main));
        CustomToolbar customToolbar = findViewById(R.id.customToolbar);
        String title = getString(R.string.support);
        // Only the middle one of the three title slots gets the support text; the other two are
        // set to empty strings.
        customToolbar.setTitles("", title, "");
        // Each of these listeners passes the activity and the clicked view on to a static handler
        // further down.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackClicked(SupportActivity.this, view);
            }
        });

        findViewById(R.id.llContactNo).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onContactNoClicked(SupportActivity.this, view);
            }
        });

        findViewById(R.id.llWhatsappNo).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onWhatsAppClicked(SupportActivity.this, view);
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_support;
    }

    @Override
    public void initViews() {
        // Fills supportPresenter, which createPresenter then returns.
        getAppComponent().injectSupport(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the dialer or from WhatsApp logs another
        // screen view.
        App.logScreenView("Support", this.getClass().getSimpleName());
    }



    public static final void onBackClicked(SupportActivity supportActivity, View view) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        supportActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    public static final void onContactNoClicked( SupportActivity supportActivity, View view) {
        String helpLine = supportActivity.getString(R.string.help_line);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL");
        // Example: a help_line value of 12345 gives the URI tel:12345.
        intent.setData(Uri.parse("tel:" + helpLine));
        supportActivity.startActivity(intent);
        String helpLineEvent = "Help LIne";

        // Log the event to Facebook App Events
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(supportActivity);
            if (logger == null) {
                throw null;
            } else if (!CrashShieldHandler.isObjectCrashing(logger)) {
                try {
                    logger.logEvent(helpLineEvent, null);
                } catch (Throwable th) {
                    // Errors from logEvent go to the crash shield instead of reaching the click
                    // handler.
                    CrashShieldHandler.handleThrowable(th, logger);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void onWhatsAppClicked(SupportActivity supportActivity, View view) {
        String whatsappNumber = supportActivity.getString(R.string.help_number_whatsapp);
        // The resource value is appended after a fixed +91 prefix; for 12345 the URL ends in
        // phone=+9112345.
        String url = "https://api.whatsapp.com/send?phone=+91" + whatsappNumber;
        try {
            PackageManager packageManager = supportActivity.getPackageManager();
            if (packageManager != null) {
                // The result is discarded and the call serves only as an installed check. A
                // missing package throws NameNotFoundException, which jumps to the toast and skips
                // the intent. A null package manager skips the check, and the intent is still
                // started.
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            }
            // ACTION_VIEW on the web URL lets the system choose which installed handler opens the
            // link.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            supportActivity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Toast custToast = Toast.makeText(supportActivity, "Whatsapp is not installed in your phone.", Toast.LENGTH_LONG);
            custToast.setGravity(Gravity.CENTER, 0, 0);
            custToast.show();
            e.printStackTrace();
        }
        // Reached after either branch, so the event is logged whether the chat opened or the toast
        // was shown.
        String whatsAppEvent = "WhatsApp Help LIne";
        // Log the event to Facebook App Events
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(supportActivity);
            if (logger == null) {
                throw null;
            } else if (!CrashShieldHandler.isObjectCrashing(logger)) {
                try {
                    logger.logEvent(whatsAppEvent, null);
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, logger);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
