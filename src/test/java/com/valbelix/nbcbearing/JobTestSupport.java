package com.valbelix.nbcbearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valbelix.barcode_reader.BarcodeReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;
import stubserver.StubApiServer;

/**
 * What the job tests share, on top of AppLauncher's launch and stored login: the stub API server for each test, waiting
 * for the IO work, the app's message dialog and toasts, the drawer and the screens started, list rows, the scanner's frame.
 */
public abstract class JobTestSupport extends AppLauncher {

    protected StubApiServer server;

    @Before
    public void startStubServer() throws Exception {
        Paper.init(RuntimeEnvironment.getApplication());
        server = startServer();
    }

    @After
    public void stopStubServer() {
        server.stop();
        System.clearProperty("nbc.api.url");
        System.clearProperty(BarcodeReaderActivity.FRAME_PROPERTY);
    }

    /** Stops this test's stub server and starts one on other data. */
    protected void restartServer(File data) throws Exception {
        server.stop();
        server = startServer(data);
    }

    public static StubApiServer startServer() throws Exception {
        return startServer(null);
    }

    /** Starts the stub server on its seed (or on data) and points the app's API address at it. */
    public static StubApiServer startServer(File data) throws Exception {
        StubApiServer server = data == null ? StubApiServer.start(0) : StubApiServer.start(0, data);
        System.setProperty("nbc.api.url", server.baseUrl());
        return server;
    }

    /** The stub server's seed with one text replaced, for the data a test needs. */
    public static File seed(String from, String to) throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get(StubApiServer.DEFAULT_DATA)), StandardCharsets.UTF_8);
        File data = File.createTempFile("seed", ".json");
        Files.write(data.toPath(), seed.replace(from, to).getBytes(StandardCharsets.UTF_8));
        return data;
    }

    /** The stub server's stored account of this login id (mobile number or user code), or null. */
    public static Object serverAccount(StubApiServer server, String loginId) throws ReflectiveOperationException {
        java.lang.reflect.Field storeField = StubApiServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        java.lang.reflect.Method find = store.getClass().getDeclaredMethod("findByLogin", String.class);
        find.setAccessible(true);
        return find.invoke(store, loginId);
    }

    /** A field of this test's stub server account (an OTP as the user's phone would receive it, the password). */
    protected String serverField(String loginId, String field) {
        try {
            Object account = serverAccount(server, loginId);
            java.lang.reflect.Field value = account.getClass().getDeclaredField(field);
            value.setAccessible(true);
            return (String) value.get(account);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (the IO work runs on other threads in between), or fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        waitUntil("the condition", condition);
    }

    /** The latest showing dialog that holds a view with this id, or null. */
    public static Dialog shownDialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** The text of the app's message dialog (dialog_coupon_message, its tvErrorMsg) showing on top, or null. */
    public static String latestDialogText() {
        Dialog dialog = shownDialogWith(R.id.tvErrorMsg);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvErrorMsg)).getText().toString();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The item view the list's adapter makes and binds for a position. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Clicks the drawer group of the home screen whose title is this string. */
    public static void clickGroup(Activity a, int titleRes) {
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
    }

    /** The next activity the screen started, which must be this one. */
    public static Intent assertStarted(Activity a, Class<?> screen) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Runs the activity the screen started for a result and hands its result back to the screen. */
    public static void runForResult(Activity screen, Class<? extends Activity> expected) {
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity other = Robolectric.buildActivity(expected, started).setup().get();
        shadowOf(screen).receiveResult(started, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
    }

    public static Bitmap qrBitmap(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    /** The camera frame the scanner stand-in reads: a PNG holding a QR code of text, or no frame at all (null). */
    public static void cameraFrame(String text) throws Exception {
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
}
