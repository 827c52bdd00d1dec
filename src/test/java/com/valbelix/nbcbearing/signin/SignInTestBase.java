package com.valbelix.nbcbearing.signin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.paperdb.Paper;
import stubserver.StubApiServer;

/** Starts the stub API server for each test and gives the small waits and look-ups the sign-in tests share. */
public abstract class SignInTestBase {

    protected StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = StubApiServer.start(0);
        System.setProperty("nbc.api.url", server.baseUrl());
        Paper.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (IO threads answer in between), or fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static Fragment content(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    protected static void waitForContent(AppCompatActivity activity, Class<?> fragmentClass) {
        waitUntil(fragmentClass.getSimpleName(), () -> fragmentClass.isInstance(content(activity)));
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the newest message dialog (the app's dialogs show it in tvErrorMsg). */
    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(R.id.tvErrorMsg);
        return message == null ? null : message.getText().toString();
    }

    /** Closes the newest message dialog the way a user does (its close icon), which runs its callback. */
    protected static void closeLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog.findViewById(R.id.ivClose);
        if (close != null) {
            close.performClick();
        } else {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Stores a login the way a successful login does: the flag in "Minda" and the user under key_nbc_user. */
    protected static void storeLogin(String userType, String errorCode) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Minda", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit();
        NbcUser user = new NbcUser();
        user.setStrUserType(userType);
        user.setErrorCode(errorCode);
        Paper.book().write("key_nbc_user", user);
    }
}
