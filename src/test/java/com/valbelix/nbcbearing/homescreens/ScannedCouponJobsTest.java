/*
 * Runs coupon scans through the barcode reader activity: cameraFrame is given the code the next
 * scan should find, or null for none, the scan button starts the reader for a result, and
 * runForResult completes the round trip. Native graphics mode gives real bitmap pixels during the
 * run. The tests cover a domestic and an international account and a guest scanning valid codes, a
 * scan with no frame, and an OK result that carries no code.
 */
package com.valbelix.nbcbearing.homescreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valbelix.barcode_reader.BarcodeReaderActivity;
import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.components.nbc.guest.GuestActivity;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** QR codes scanned through the scanner stand-in (an image file stands for the camera's frame). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannedCouponJobsTest extends JobTestSupport {

    @Test
    public void distributorScansCouponAndIsCredited() throws Exception {
        storeLogin("9876500003", "Nbc@1234", "indian");
        NBCHomeActivity home = Robolectric.buildActivity(NBCHomeActivity.class).setup().get();
        waitFor(() -> shownDialogWith(R.id.ivBanner) != null);
        shownDialogWith(R.id.ivBanner).dismiss();
        // This DIS login gets the scan block instead of the typed-code block.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llQRCode).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llUniqueCode).getVisibility());

        cameraFrame("345678912");
        home.findViewById(R.id.btnScan).performClick();
        runForResult(home, BarcodeReaderActivity.class);
        // Both the refreshed total of 1275 and a dialog naming 75 points are waited for, so the
        // check cannot run between the reply and the total update.
        waitFor(() -> latestDialogText() != null && "1275".equals(text(home, R.id.tvTotalPointsEarned)));
        assertTrue(latestDialogText().contains("75 points"));
    }

    @Test
    public void noFrameCancelsTheScanAndAnEmptyResultSaysInvalid() throws Exception {
        storeLogin("9876500003", "Nbc@1234", "indian");
        NBCHomeActivity home = Robolectric.buildActivity(NBCHomeActivity.class).setup().get();
        waitFor(() -> shownDialogWith(R.id.ivBanner) != null);
        shownDialogWith(R.id.ivBanner).dismiss();

        // With no frame the reader is built by hand from the intent the home started, so its
        // result code can be checked directly.
        cameraFrame(null);
        home.findViewById(R.id.btnScan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(BarcodeReaderActivity.class, scan).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // receiveResult hands the reader's own code and data back, as a real return from the
        // reader would.
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // A cancelled scan shows no dialog.
        assertNull(latestDialogText());

        // A scanner answering OK without a code.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent());
        // RESULT_OK with an empty intent is handled as an unreadable code and answered with a
        // toast.
        assertEquals(home.getString(R.string.invalid_qrcode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void internationalUserScansCouponAndIsCredited() throws Exception {
        storeLogin("7000000002", "Nbc@1234", "international");
        // No pop-up banner is waited for or dismissed here before scanning.
        IntUserHomeActivity home = Robolectric.buildActivity(IntUserHomeActivity.class).setup().get();
        cameraFrame("567891234");
        home.findViewById(R.id.btnScan).performClick();
        runForResult(home, BarcodeReaderActivity.class);
        waitFor(() -> latestDialogText() != null);
        assertTrue(latestDialogText().contains("150 points"));
    }

    @Test
    public void guestScansCodeAndSeesWhetherItIsGenuine() throws Exception {
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GuestActivity.class)
                        .putExtra("UserType", "DIS")).setup().get();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.llQRCode).getVisibility());
        // A scanned code gets the same genuine-product answer the guest gets for typed codes.
        cameraFrame("111222333");
        guest.findViewById(R.id.btnScan).performClick();
        runForResult(guest, BarcodeReaderActivity.class);
        waitFor(() -> latestDialogText() != null);
        assertEquals("This is a genuine NBC product.", latestDialogText());
    }
}
