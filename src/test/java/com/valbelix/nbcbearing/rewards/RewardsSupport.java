package com.valbelix.nbcbearing.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valbelix.barcode_reader.BarcodeReaderActivity;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.UserCreds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.crypto.AesCipher;
import app.network.ApiServiceFactory;
import io.paperdb.Paper;
import stubserver.StubApiServer;

/** Shared steps of the wallet/rewards screen tests: stub server, stored login, home entry, scanner, dialogs. */
final class RewardsSupport {
    static final String PASSWORD = "Nbc@1234";

    private RewardsSupport() {
    }

    static StubApiServer startServer() throws Exception {
        StubApiServer server = StubApiServer.start(0);
        System.setProperty("nbc.api.url", server.baseUrl());
        return server;
    }

    /** Stores a login the way the login screen leaves it: encrypted creds and the user from the server. */
    static NbcUser storeLogin(String loginId, String authType) {
        Context app = RuntimeEnvironment.getApplication();
        Paper.init(app);
        AesCipher cipher = AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]);
        UserCreds creds = new UserCreds();
        creds.setUserName(cipher.encrypt(loginId));
        creds.setPassword(cipher.encrypt(PASSWORD));
        creds.setAuthType(authType);
        Paper.book().write("key_user_creds", creds);
        NbcUser user = serverUser();
        Paper.book().write("key_nbc_user", user);
        app.getSharedPreferences("Minda", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit();
        return user;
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
        Intent started = shadowOf(h).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return (T) Robolectric.buildActivity(screen, started).setup().get();
    }

    static java.util.function.Consumer<Activity> click(int viewId) {
        return a -> a.findViewById(viewId).performClick();
    }

    /** Clicks the drawer group of the home screen whose title is this string. */
    static java.util.function.Consumer<Activity> drawer(int titleRes) {
        return a -> {
            ExpandableListView list = a.findViewById(R.id.expandableListView);
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            String title = a.getString(titleRes);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (title.equals(adapter.getGroup(i))) {
                    list.performItemClick(adapter.getGroupView(i, false, null, list), i, i);
                    return;
                }
            }
            throw new AssertionError("no drawer entry " + title);
        };
    }

    /** Idles the main looper until the condition holds (the IO work has ended) or 15 s pass. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The latest showing dialog that holds a view with this id, or null. */
    static Dialog shownDialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** The message of the showing message dialog (dialog_coupon_message), or null. */
    static String messageDialogText() {
        Dialog d = shownDialogWith(R.id.tvErrorMsg);
        return d == null ? null : ((TextView) d.findViewById(R.id.tvErrorMsg)).getText().toString();
    }

    static Bitmap qrBitmap(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    /** The camera frame the scanner stand-in reads: a QR code of text, or no frame at all (null). */
    static void cameraFrame(String text) throws Exception {
        if (text == null) {
            System.setProperty(BarcodeReaderActivity.FRAME_PROPERTY, new File("/nonexistent/frame.png").getPath());
            return;
        }
        File f = File.createTempFile("camera_frame", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            qrBitmap(text).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(BarcodeReaderActivity.FRAME_PROPERTY, f.getAbsolutePath());
    }

    /** Runs the activity the screen started for a result and hands its result back to the screen. */
    static void runForResult(Activity screen, Class<? extends Activity> expected) {
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity other = Robolectric.buildActivity(expected, started).setup().get();
        shadowOf(screen).receiveResult(started, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
    }
}
