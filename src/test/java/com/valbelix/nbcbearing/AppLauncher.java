package com.valbelix.nbcbearing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.UserCreds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.crypto.AesCipher;
import app.di.ActivityComponent;
import io.paperdb.Paper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the app the way Android does, from the launcher intent of its manifest, and follows the screens it
 * starts; stores a login. JobTestSupport extends it with what the job tests share.
 */
public class AppLauncher {

    protected AppLauncher() {
    }

    /** Launches the launcher activity and follows each started activity until none comes for a while; returns the last one. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(launch);
        long quietUntil = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = start(next);
                quietUntil = System.currentTimeMillis() + 2000;
            }
            Thread.sleep(20);
        }
        return current;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Stores a logged-in user as a password login leaves it: encrypted credentials, the user from the server, the flag. */
    public static NbcUser storeLogin(String userName, String password, String authType) {
        Application app = RuntimeEnvironment.getApplication();
        storeCreds(userName, password, authType);
        NbcUser user = ((ActivityComponent) ((App) app).getApplicationComponent()).newAuthUseCase().getUserDetails().blockingFirst();
        Paper.book().write("key_nbc_user", user);
        SharedPreferences prefs = app.getSharedPreferences("Minda", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("is_logged_in", true).commit();
        return user;
    }

    /** Stores the credentials a password login stores, encrypted as the app keeps them. */
    public static void storeCreds(String userName, String password, String authType) {
        AesCipher cipher = AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]);
        UserCreds creds = new UserCreds();
        creds.setUserName(cipher.encrypt(userName));
        creds.setPassword(cipher.encrypt(password));
        creds.setAuthType(authType);
        Paper.book().write("key_user_creds", creds);
    }
}
