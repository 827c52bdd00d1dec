package com.valbelix.nbcbearing.homescreens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valbelix.barcode_reader.BarcodeReaderActivity;
import com.valbelix.nbcbearing.AppLauncher;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;
import stubserver.StubApiServer;

/** Shared steps of group A's screen tests: the stub server, a stored login, the scanner's frame. */
final class HomeScreensSupport {

    private HomeScreensSupport() {
    }

    static StubApiServer startServer() throws Exception {
        return startServer(null);
    }

    static StubApiServer startServer(File data) throws Exception {
        StubApiServer server = data == null ? StubApiServer.start(0) : StubApiServer.start(0, data);
        System.setProperty("nbc.api.url", server.baseUrl());
        return server;
    }

    /** Stores a login as the login screen does (encrypted creds, the user from the server, the flag). */
    static NbcUser storeLogin(String loginId, String password, String authType) {
        Paper.init(RuntimeEnvironment.getApplication());
        return AppLauncher.storeLogin(loginId, password, authType);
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

    /** The text of the coupon/status dialog (dialog_coupon_message) on top, or null. */
    static String couponDialogText() {
        Dialog dialog = shownDialogWith(R.id.tvErrorMsg);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvErrorMsg)).getText().toString();
    }

    /** The latest showing dialog that holds a view with this id, or null. */
    static Dialog shownDialogWith(int viewId) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** Writes a PNG holding a QR code of text as the camera's frame the scanner stand-in reads. */
    static File cameraFrame(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File f = File.createTempFile("camera_frame", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(BarcodeReaderActivity.FRAME_PROPERTY, f.getAbsolutePath());
        return f;
    }

    /** Runs the scanner the screen started and hands its result back to the screen. */
    static void runScanner(Activity screen) {
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(BarcodeReaderActivity.class, scan).setup().get();
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }
}
