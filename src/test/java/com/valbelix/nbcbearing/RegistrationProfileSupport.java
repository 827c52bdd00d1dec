package com.valbelix.nbcbearing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.desmond.squarecamera.CameraActivity;
import com.valbelix.nbcbearing.models.LoginLogs;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.UserCreds;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.crypto.AesCipher;
import app.network.ApiServiceFactory;
import io.paperdb.Paper;
import stubserver.StubApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the registration and profile job tests share: the stub server, waiting, photos, dialogs. */
final class RegistrationProfileSupport {

    private RegistrationProfileSupport() {
    }

    /** Starts the stub server for the app; the session's in-memory state starts empty, as in a new process. */
    static StubApiServer startServer() throws Exception {
        app.common.UserSession.resetFileUploader();
        app.common.UserSession.nbcUser = new NbcUser();
        app.common.UserSession.userType = null;
        StubApiServer server = StubApiServer.start(0);
        System.setProperty("nbc.api.url", server.baseUrl());
        return server;
    }

    static void stopServer(StubApiServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("nbc.api.url");
        System.clearProperty(CameraActivity.SHOT_PROPERTY);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (the app's IO runs on RxJava/AsyncTask threads). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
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

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the app's message dialog (R.layout.dialog_coupon_message) shown last, or null. */
    static String messageDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(R.id.tvErrorMsg);
        return text == null ? null : text.getText().toString();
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

    /**
     * A stored login, as the login screen leaves it: the encrypted credentials and authType, the
     * logged-in flag, and the user the server returns for them.
     */
    static NbcUser storeLogin(String loginId, String password, String authType) {
        Paper.init(app());
        UserCreds creds = new UserCreds();
        creds.setUserName(AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]).encrypt(loginId));
        creds.setPassword(AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]).encrypt(password));
        creds.setAuthType(authType);
        Paper.book().write("key_user_creds", creds);
        NbcUser user = new ApiServiceFactory().createApiService().loginUserDetails(new LoginLogs()).blockingFirst();
        Paper.book().write("key_nbc_user", user);
        app().getSharedPreferences("Minda", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit();
        return user;
    }

    /** The profile the stub server holds for a mobile number (its JSON), or null: read from its store. */
    static com.google.gson.JsonObject serverProfile(StubApiServer server, String loginId) throws Exception {
        java.lang.reflect.Field storeField = StubApiServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        java.lang.reflect.Method find = store.getClass().getDeclaredMethod("findByLogin", String.class);
        find.setAccessible(true);
        Object account = find.invoke(store, loginId);
        if (account == null) {
            return null;
        }
        java.lang.reflect.Field profile = account.getClass().getDeclaredField("profile");
        profile.setAccessible(true);
        return (com.google.gson.JsonObject) profile.get(account);
    }

    /** The user as the server now holds it (through the stored credentials). */
    static NbcUser serverUser() {
        return new ApiServiceFactory().createApiService().getUserDetails().blockingFirst();
    }
}
