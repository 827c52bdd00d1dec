package com.valbelix.nbcbearing.signin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;

import org.robolectric.shadows.ShadowDialog;

import io.paperdb.Paper;

/** The small look-ups and steps the sign-in tests share, on top of JobTestSupport's stub server, waits and dialogs. */
public abstract class SignInTestBase extends JobTestSupport {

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
