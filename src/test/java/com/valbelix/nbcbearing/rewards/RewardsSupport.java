package com.valbelix.nbcbearing.rewards;

import static com.valbelix.nbcbearing.JobTestSupport.assertStarted;
import static com.valbelix.nbcbearing.JobTestSupport.clickGroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valbelix.nbcbearing.models.NbcUser;

import org.robolectric.Robolectric;

import app.network.ApiServiceFactory;

/** Steps of the wallet/rewards screen tests beyond JobTestSupport: the default password, the server's user, home entry. */
final class RewardsSupport {
    static final String PASSWORD = "Nbc@1234";

    private RewardsSupport() {
    }

    /** The logged-in user as the server now has it. */
    static NbcUser serverUser() {
        return new ApiServiceFactory().createApiService().getUserDetails().blockingFirst();
    }

    /** Starts a home screen, lets the entry action run and opens the screen it starts, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openFromHome(Class<? extends Activity> home, java.util.function.Consumer<Activity> entry,
                                               Class<T> screen) {
        Activity h = Robolectric.buildActivity(home).setup().get();
        entry.accept(h);
        Intent started = assertStarted(h, screen);
        return (T) Robolectric.buildActivity(screen, started).setup().get();
    }

    static java.util.function.Consumer<Activity> click(int viewId) {
        return a -> a.findViewById(viewId).performClick();
    }

    /** Clicks the drawer group of the home screen whose title is this string. */
    static java.util.function.Consumer<Activity> drawer(int titleRes) {
        return a -> clickGroup(a, titleRes);
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
