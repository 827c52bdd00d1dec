package com.valbelix.nbcbearing.homescreens;

import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.cameraFrame;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.couponDialogText;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.runScanner;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.shownDialogWith;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.startServer;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.storeLogin;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valbelix.barcode_reader.BarcodeReaderActivity;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.components.nbc.guest.GuestActivity;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

/** QR codes scanned through the scanner stand-in (an image file stands for the camera's frame). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannedCouponJobsTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BarcodeReaderActivity.FRAME_PROPERTY);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void distributorScansCouponAndIsCredited() throws Exception {
        storeLogin("9876500003", "Nbc@1234", "indian");
        NBCHomeActivity home = Robolectric.buildActivity(NBCHomeActivity.class).setup().get();
        waitFor(() -> shownDialogWith(R.id.ivBanner) != null);
        shownDialogWith(R.id.ivBanner).dismiss();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llQRCode).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llUniqueCode).getVisibility());

        cameraFrame("345678912");
        home.findViewById(R.id.btnScan).performClick();
        runScanner(home);
        waitFor(() -> couponDialogText() != null && "1275".equals(text(home, R.id.tvTotalPointsEarned)));
        assertTrue(couponDialogText().contains("75 points"));
    }

    @Test
    public void noFrameCancelsTheScanAndAnEmptyResultSaysInvalid() {
        storeLogin("9876500003", "Nbc@1234", "indian");
        NBCHomeActivity home = Robolectric.buildActivity(NBCHomeActivity.class).setup().get();
        waitFor(() -> shownDialogWith(R.id.ivBanner) != null);
        shownDialogWith(R.id.ivBanner).dismiss();

        System.setProperty(BarcodeReaderActivity.FRAME_PROPERTY, "/nonexistent/frame.png");
        home.findViewById(R.id.btnScan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(BarcodeReaderActivity.class, scan).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertNull(couponDialogText());

        // A scanner answering OK without a code.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent());
        assertEquals(home.getString(R.string.invalid_qrcode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void internationalUserScansCouponAndIsCredited() throws Exception {
        storeLogin("7000000002", "Nbc@1234", "international");
        IntUserHomeActivity home = Robolectric.buildActivity(IntUserHomeActivity.class).setup().get();
        cameraFrame("567891234");
        home.findViewById(R.id.btnScan).performClick();
        runScanner(home);
        waitFor(() -> couponDialogText() != null);
        assertTrue(couponDialogText().contains("150 points"));
    }

    @Test
    public void guestScansCodeAndSeesWhetherItIsGenuine() throws Exception {
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GuestActivity.class)
                        .putExtra("UserType", "DIS")).setup().get();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.llQRCode).getVisibility());
        cameraFrame("111222333");
        guest.findViewById(R.id.btnScan).performClick();
        runScanner(guest);
        waitFor(() -> couponDialogText() != null);
        assertEquals("This is a genuine NBC product.", couponDialogText());
    }
}
