/*
 * Builds a Context whose resources use a chosen language. applySavedLanguage reads the stored
 * language from Paper, defaulting to "en", and hands it to setLocale. setLocale sets the JVM
 * default locale and prepares a copied configuration carrying that locale and its layout
 * direction. On API 24 and up it also switches the application-wide context held by App when that
 * context's language differs. The result is a new configuration context on API 25 and up,
 * otherwise the given context with its resources updated in place.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.valbelix.nbcbearing.App;

import io.paperdb.Paper;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public final class LocaleHelper {

    @NotNull
    public static Context applySavedLanguage(@NotNull Context context) {
        String selectedLanguage = Paper.book().read("selectedLanguage", "en");
        return setLocale(context, selectedLanguage);
    }

    @NotNull
    public static Context setLocale(@NotNull Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // Works on a copy so the configuration reported by these resources is not changed before
        // it is applied at the end.
        Configuration configuration = new Configuration(resources.getConfiguration());

        configuration.setLayoutDirection(locale);
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            App appInstance = App.instance;
            if (appInstance != null) {
updateAppLocale:
                {
                    // Switch the application-wide context to the new language as well
                    Context ctx = App.mContext;
                    Resources res = ctx.getResources();
                    Configuration cfg = res.getConfiguration();
                    Locale localeLanguage = cfg.locale;
                    String cfgLanguage = localeLanguage.getLanguage();
                    // Leaves the app-wide context alone for an empty language or one it already
                    // uses, e.g. "en" when its configuration is already "en".
                    if ("".equals(language) || cfgLanguage.equals(language)) {
                        break updateAppLocale;
                    }
                    Locale appLocale = new Locale(language);
                    Locale.setDefault(appLocale);
                    appInstance.setLocale(appLocale);
                    cfg.locale = appInstance.getLocale();
                    App.mContext.createConfigurationContext(cfg);
                    App.mContext.getResources().updateConfiguration(cfg, appInstance.getBaseContext().getResources().getDisplayMetrics());
                }
            }
        } else {
            configuration.locale = locale;
            configuration.setLocale(locale);
        }
        if (Build.VERSION.SDK_INT >= 25) {
            context = context.createConfigurationContext(configuration);
        } else {
            // Below API 25 the caller's own context is changed in place and returned.
            context.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }
}
