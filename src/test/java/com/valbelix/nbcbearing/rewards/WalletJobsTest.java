/*
 * Robolectric tests of the international users' wallet flows against the stub server: the wallet
 * balance and its routing to pay, receive or redeem by user type, paying a receiver found from a
 * scanned QR code, drawing the user's own QR code, redeeming the balance and listing wallet
 * transactions. Screens open as on a device: a home entry is clicked, the intent it starts is
 * taken, and the target activity is built from that intent. After a payment or redemption the
 * tests read the balance back from the server with serverUser, so they check the server as well as
 * the screen. Native graphics mode gives real pixels, which the receive test needs to decode the
 * drawn QR code.
 */
package com.valbelix.nbcbearing.rewards;

import static com.valbelix.nbcbearing.rewards.RewardsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valbelix.barcode_reader.BarcodeReaderActivity;
import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.payPoints.PayPointsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.receivePayment.ReceivePaymentActivity;
import com.valbelix.nbcbearing.ui.components.nbc.redeemPoints.RedeemPointsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.wallet.WalletActivity;
import com.valbelix.nbcbearing.ui.components.nbc.walletTransaction.WalletTransactionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

/** Wallet, pay, receive, redeem and wallet transactions of the international users (map-D W, P, R, D, X). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends JobTestSupport {

    /**
     * Each call builds a new home screen and wallet, so after storeLogin with another user the
     * wallet shows that user.
     */
    private WalletActivity openWallet() {
        return openFromHome(IntUserHomeActivity.class, click(R.id.llWallet), WalletActivity.class);
    }

    @Test
    public void walletShowsBalanceAndOpensPayReceiveOrRedeemByUserType() {
        storeLogin("7000000002", PASSWORD, "international");  // INTDIS, 900 points
        WalletActivity wallet = openWallet();
        assertEquals("900", text(wallet, R.id.tvTotalPointsEarned));
        wallet.findViewById(R.id.llPay).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so each click is checked
        // against its own start.
        assertEquals(PayPointsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.llReceive).performClick();
        assertEquals(ReceivePaymentActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.ivBack).performClick();
        assertTrue(wallet.isFinishing());

        storeLogin("7000000004", PASSWORD, "international");  // INTCD redeems
        wallet = openWallet();
        // For this user type the same llPay view starts RedeemPointsActivity, not
        // PayPointsActivity.
        wallet.findViewById(R.id.llPay).performClick();
        assertEquals(RedeemPointsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        storeLogin("7000000001", PASSWORD, "international");  // INTRET has nothing to receive
        wallet = openWallet();
        // The receive entry is hidden for this user type.
        assertFalse(visible(wallet, R.id.llReceive));
    }

    /**
     * The frame is the text the scanner will see, passed to cameraFrame before runForResult runs
     * the scanner the pay screen started. A null frame is a cancelled scan, as
     * payCancelledScanClosesTheScreen shows.
     */
    private PayPointsActivity openPay(String frame) throws Exception {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.llPay).performClick();
        PayPointsActivity pay = Robolectric.buildActivity(PayPointsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        cameraFrame(frame);
        runForResult(pay, BarcodeReaderActivity.class);
        return pay;
    }

    @Test
    public void payScansTheReceiversQrAndPaysTheTypedPoints() throws Exception {
        storeLogin("7000000002", PASSWORD, "international");  // INTDIS, 900 points
        PayPointsActivity pay = openPay("NBCQR2003");   // INTDIST Peter Otieno
        // The paying label fills only after the scanned code has been looked up, so the test waits
        // for it before reading the screen.
        waitFor(() -> text(pay, R.id.tvPaying).length() > 0);
        assertEquals("Paying Peter Otieno", text(pay, R.id.tvPaying));
        assertEquals("900", text(pay, R.id.tvTotalPointsEarned));

        ((EditText) pay.findViewById(R.id.etPoints)).setText("150");
        pay.findViewById(R.id.btnPay).performClick();
        waitFor(() -> latestDialogText() != null);
        assertEquals("150 points have been paid to Peter Otieno", latestDialogText());
        // The result dialog has no close icon, so only dismissing it ends the flow, and the
        // dismissal finishes the pay screen.
        Dialog result = shownDialogWith(R.id.tvErrorMsg);
        assertEquals(View.GONE, result.findViewById(R.id.ivClose).getVisibility());
        result.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        // Traced: 900 minus the 150 points paid leaves 750 on the server.
        assertEquals("750", serverUser().getPointsSummary().getTotalPointsEarned());
    }

    @Test
    public void payChecksTheTypedPoints() throws Exception {
        storeLogin("7000000002", PASSWORD, "international");
        PayPointsActivity pay = openPay("NBCQR2003");
        waitFor(() -> text(pay, R.id.tvPaying).length() > 0);
        EditText points = pay.findViewById(R.id.etPoints);
        // The cases are empty, zero, and 901, which is one more than the 900 balance. Each is
        // refused with a toast.
        String[][] cases = {{"", pay.getString(R.string.please_enter_points)},
                {"0", pay.getString(R.string.points_cannot_be_zero)},
                {"901", pay.getString(R.string.no_enough_points)}};
        for (String[] c : cases) {
            points.setText(c[0]);
            pay.findViewById(R.id.btnPay).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No dialog and an unchanged server balance show that the refused amounts were never sent.
        assertNull(latestDialogText());
        assertEquals("900", serverUser().getPointsSummary().getTotalPointsEarned());
    }

    @Test
    public void payWithoutALookedUpCouponAsksForAValidQr() throws Exception {
        storeLogin("7000000002", PASSWORD, "international");
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.llPay).performClick();
        PayPointsActivity pay = Robolectric.buildActivity(PayPointsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        server.stop();   // the lookup of the scanned QR fails
        cameraFrame("NBCQR2003");
        runForResult(pay, BarcodeReaderActivity.class);
        // The failed lookup ends in the generic toast. With no receiver looked up, a valid amount
        // is still refused as an invalid QR code.
        waitFor(() -> pay.getString(R.string.something_wrong).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.etPoints)).setText("10");
        pay.findViewById(R.id.btnPay).performClick();
        assertEquals(pay.getString(R.string.invalid_qrcode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payUnknownQrShowsTheAnswerAndTheCloseIconCloses() throws Exception {
        storeLogin("7000000002", PASSWORD, "international");
        // The server answers an unknown code with a dialog whose close icon shows. Clicking the
        // icon closes the dialog and the screen.
        PayPointsActivity pay = openPay("NOT-A-USER");
        waitFor(() -> latestDialogText() != null);
        assertEquals("Invalid QR code", latestDialogText());
        Dialog dialog = shownDialogWith(R.id.ivClose);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivClose).getVisibility());
        dialog.findViewById(R.id.ivClose).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payCancelledScanClosesTheScreen() throws Exception {
        storeLogin("7000000002", PASSWORD, "international");
        PayPointsActivity pay = openPay(null);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void receiveDrawsTheUsersQrCode() throws Exception {
        storeLogin("7000000002", PASSWORD, "international");
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.llReceive).performClick();
        ReceivePaymentActivity receive = Robolectric.buildActivity(ReceivePaymentActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The ImageView's bitmap pixels are copied with offset 0 and a row stride equal to the
        // width. They are then binarized and decoded by ZXing, so the test checks what is drawn,
        // not what the screen was given.
        Bitmap qr = ((BitmapDrawable) ((ImageView) receive.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        // The decoded text must be this user's QR code value.
        assertEquals("NBCQR2002", decoded);
        receive.findViewById(R.id.ivBack).performClick();
        assertTrue(receive.isFinishing());
    }

    @Test
    public void receiveWithoutQrCodeSaysSo() {
        NbcUser user = storeLogin("7000000002", PASSWORD, "international");
        // storeLogin returns the stored user. Writing it back under the same key without a QR code
        // makes the receive screen load a user that has none.
        user.qrCode = null;
        Paper.book().write("key_nbc_user", user);
        ReceivePaymentActivity receive = Robolectric.buildActivity(ReceivePaymentActivity.class).setup().get();
        assertEquals("QR Code not available", ShadowToast.getTextOfLatestToast());
        // With no code there is no drawable, only the toast.
        assertNull(((ImageView) receive.findViewById(R.id.ivQrCode)).getDrawable());
    }

    @Test
    public void redeemSendsTheBalanceAndShowsTheAnswer() {
        storeLogin("7000000004", PASSWORD, "international");  // INTCD, 1500 points
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.llPay).performClick();
        RedeemPointsActivity redeem = Robolectric.buildActivity(RedeemPointsActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals("1500", text(redeem, R.id.tvBalancePoints));
        // No amount is typed: the redeem button sends the whole balance shown.
        redeem.findViewById(R.id.btnPay).performClick();
        waitFor(() -> latestDialogText() != null);
        assertEquals("1500 points have been redeemed. The amount will be transferred to you.", latestDialogText());
        shownDialogWith(R.id.tvErrorMsg).dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(redeem.isFinishing());
        // Traced: all 1500 points are redeemed, so the server balance drops to 0.
        assertEquals("0", serverUser().getPointsSummary().getTotalPointsEarned());
    }

    @Test
    public void redeemWithoutPointsShowsTheNoPointsMessage() {
        NbcUser user = storeLogin("7000000004", PASSWORD, "international");
        // A null total is shown as "0", and the redeem click is refused with the not-enough-points
        // toast before anything is sent.
        user.getPointsSummary().totalPointsEarned = null;
        Paper.book().write("key_nbc_user", user);
        RedeemPointsActivity redeem = Robolectric.buildActivity(RedeemPointsActivity.class).setup().get();
        assertEquals("0", text(redeem, R.id.tvBalancePoints));
        redeem.findViewById(R.id.btnPay).performClick();
        assertEquals(redeem.getString(R.string.no_enough_points), ShadowToast.getTextOfLatestToast());
        redeem.findViewById(R.id.ivBack).performClick();
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void walletTransactionsListAndFilterPaidAndReceived() {
        // INTCD has one "sent" in the seed; one more, received: INTDIS pays INTCD 60 through the server.
        storeLogin("7000000002", PASSWORD, "international");
        // The payment goes straight through the API as the paying user. The receiving user is then
        // logged in to see it as a received row.
        com.valbelix.nbcbearing.models.CouponData pay = new com.valbelix.nbcbearing.models.CouponData();
        pay.setPoints("60");
        pay.setTransferUserCode("NBC2004");
        new app.network.ApiServiceFactory().createApiService().makePayment(pay).blockingFirst();
        storeLogin("7000000004", PASSWORD, "international");

        WalletTransactionsActivity tx = openFromHome(IntUserHomeActivity.class, click(R.id.llWalletTransaction),
                WalletTransactionsActivity.class);
        RecyclerView list = tx.findViewById(R.id.rcvTransactions);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Traced: the 1500-point balance plus the 60 received gives 1560.
        assertEquals("1560", text(tx, R.id.tvBalance));
        tx.findViewById(R.id.btnPaid).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The paid filter leaves only the seeded sent row, worth 100.
        assertEquals("100", rowText(list, R.id.tvWalletAmount));
        tx.findViewById(R.id.btnReceived).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The received filter leaves only the 60-point payment made above.
        assertEquals("60", rowText(list, R.id.tvWalletAmount));
        tx.findViewById(R.id.btnAll).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tx.findViewById(R.id.ivBack).performClick();
        assertTrue(tx.isFinishing());
    }

    /** The text of a view in the first row the list's adapter binds. */
    static String rowText(RecyclerView list, int viewId) {
        // row comes from JobTestSupport; the view is cast to TextView, so viewId must name a text
        // view.
        return ((android.widget.TextView) row(list, 0).findViewById(viewId)).getText().toString();
    }
}
