package com.valbelix.nbcbearing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import com.desmond.squarecamera.CameraActivity;
import com.valbelix.nbcbearing.models.NbcUser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the registration and profile job tests add to JobTestSupport: the session's in-memory state reset, photos, dialogs,
 * clicks, the stub server's stored profile.
 */
public abstract class RegistrationProfileSupport extends JobTestSupport {

    /** The session's in-memory state starts empty, as in a new process. */
    @Before
    public void resetSession() {
        app.common.UserSession.resetFileUploader();
        app.common.UserSession.nbcUser = new NbcUser();
        app.common.UserSession.userType = null;
    }

    @After
    public void clearCameraShot() {
        System.clearProperty(CameraActivity.SHOT_PROPERTY);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The fragment the screen shows in its content frame. */
    static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A small image file standing for a picture. */
    static File imageFile(String name, int color) throws Exception {
        File file = new File(app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks "capture from camera" in the photo dialog and lets the camera stand-in take its shot. */
    static void takePhoto(Activity activity) throws Exception {
        System.setProperty(CameraActivity.SHOT_PROPERTY, imageFile("shot.jpg", Color.BLUE).getAbsolutePath());
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(1);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<CameraActivity> camera =
                Robolectric.buildActivity(CameraActivity.class, started.intent).setup();
        ShadowActivity cameraShadow = shadowOf(camera.get());
        shadowOf(activity).receiveResult(started.intent, cameraShadow.getResultCode(), cameraShadow.getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Picks "select from gallery" in the photo dialog and returns the given file as the picked image. */
    static void pickFromGallery(Activity activity, File picture) {
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The profile the stub server holds for a mobile number (its JSON), or null: read from its store. */
    static com.google.gson.JsonObject serverProfile(StubApiServer server, String loginId) throws Exception {
        Object account = serverAccount(server, loginId);
        if (account == null) {
            return null;
        }
        java.lang.reflect.Field profile = account.getClass().getDeclaredField("profile");
        profile.setAccessible(true);
        return (com.google.gson.JsonObject) profile.get(account);
    }
}
