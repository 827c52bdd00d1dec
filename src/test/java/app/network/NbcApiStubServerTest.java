/*
 * Exercises the app's real ApiServiceFactory and NbcApi against the stub API server. Each test
 * builds its client through api, which stores or deletes the login credentials first. The tests
 * then check both the answers and the point balances the server keeps, so they depend on the users
 * and passwords that server knows.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.models.BankDetail;
import com.valbelix.nbcbearing.models.CouponData;
import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.models.LoginLogs;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.models.WalletTransaction;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import retrofit2.HttpException;

/** The app's own ApiServiceFactory and NbcApi against the stub API server (issue 3); only the network layer, so a plain Application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NbcApiStubServerTest extends JobTestSupport {

    /** The API as the app builds it, with the credentials a login stores (none: the calls made before login). */
    private static NbcApi api(String userName, String password, String authType) {
        // No user name stands for a caller before login: the stored credentials are removed, so no
        // Digest answer can be made.
        if (userName == null) {
            Paper.book().delete("key_user_creds");
        } else {
            storeCreds(userName, password, authType);
        }
        // A new factory for each call, built after the credentials are in place.
        return new ApiServiceFactory().createApiService();
    }

    private static CouponData coupon(String code) {
        CouponData data = new CouponData();
        data.setCouponCode(code);
        data.setFrom("APP");
        return data;
    }

    private static long balance(NbcApi api) {
        // The balance arrives as text and is parsed; a non-numeric value throws
        // NumberFormatException.
        return Long.parseLong(api.getUserDetails().blockingFirst().getPointsSummary().getTotalPointsEarned());
    }

    @Test
    public void registerThenLogInWithDigestCredentials() {
        NbcApi open = api(null, null, null);
        NbcUser user = new NbcUser();
        user.setName("Test Mechanic");
        user.setContactNo("9123400001");
        user.setStrUserType("RET");
        assertEquals(200, open.register(user).blockingFirst().getCode());
        // The duplicate is refused inside the Status, with code 400, not as an HTTP error.
        assertEquals(400, open.register(user).blockingFirst().getCode());

        NbcUser reset = new NbcUser();
        reset.setContactNo("9123400001");
        reset.setOtpType("OTP");
        Status otp = open.forgotPassword(reset).blockingFirst();
        assertEquals(200, otp.getCode());
        // The user id from forgotPassword's answer ties the new password to the account.
        reset.setIntUserId(otp.getUserId());
        reset.setNewPassword("Mech@5678");
        // serverField, inherited from JobTestSupport, supplies the resetOtp value the server keeps
        // for this number.
        reset.setOtp(serverField("9123400001", "resetOtp"));   // as the phone received it
        assertEquals(200, open.setPassword(reset).blockingFirst().getCode());

        // A fresh client with the new password, so the login succeeds only if setPassword took
        // effect.
        NbcUser loggedIn = api("9123400001", "Mech@5678", "indian").loginUserDetails(new LoginLogs()).blockingFirst();
        assertEquals("9123400001", loggedIn.getContactNo());
        assertEquals("RET", loggedIn.getStrUserType());
    }

    @Test
    public void wrongPasswordIsRefusedWith401() {
        try {
            api("9876500001", "not-the-password", "indian").loginUserDetails(new LoginLogs()).blockingFirst();
            fail("logged in with a wrong password");
        } catch (HttpException e) {
            // With Digest credentials, a wrong password fails at the HTTP level with 401, unlike
            // the Status codes of registration.
            assertEquals(401, e.code());
        }
    }

    @Test
    public void couponIsCreditedOnceAndRefusedTheSecondTime() {
        NbcApi api = api("9876500001", "Nbc@1234", "indian");
        // The balance is measured before and after rather than against a fixed number, so the
        // starting balance doesn't matter.
        long before = balance(api);
        CouponResponse first = api.processCoupon(coupon("234567891")).blockingFirst();
        // 1 marks success, and the coupon adds 100 points.
        assertEquals(Integer.valueOf(1), first.getErrorCode());
        assertEquals(before + 100, balance(api));

        CouponResponse second = api.processCoupon(coupon("234567891")).blockingFirst();
        // A reused code is answered normally, with another errorCode and a message, and the
        // balance stays at before + 100.
        assertNotEquals(Integer.valueOf(1), second.getErrorCode());
        assertTrue(second.getErrorMsg().contains("already been used"));
        assertEquals(before + 100, balance(api));
    }

    @Test
    public void payAndRedeemMovePoints() {
        NbcApi payer = api("7000000001", "Nbc@1234", "international");
        CouponResponse payee = payer.scanQr(coupon("NBCQR2002")).blockingFirst();
        assertEquals("300", payee.getPoints());
        CouponData payment = new CouponData();
        payment.setPoints("200");
        payment.setTransferUserId(payee.getTransferUserId());
        payment.setTransferUserCode(payee.getTransferUserCode());
        assertEquals(Integer.valueOf(1), payer.makePayment(payment).blockingFirst().getErrorCode());
        // After paying 200, the payer holds 100 and the receiver 1100, and the receiver's first
        // wallet entry is "received" for "200".
        assertEquals(100, balance(payer));

        NbcApi receiver = api("7000000002", "Nbc@1234", "international");
        assertEquals(1100, balance(receiver));
        List<WalletTransaction> received = receiver.getWalletTransactions().blockingFirst();
        assertEquals("received", received.get(0).getStrPaymentStatus());
        assertEquals("200", received.get(0).getIntAmount());

        NbcApi redeemer = api("7000000004", "Nbc@1234", "international");
        CouponData redeem = new CouponData();
        redeem.setPoints("1500");
        assertEquals(Integer.valueOf(1), redeemer.redeemPoints(redeem).blockingFirst().getErrorCode());
        // Redeeming 1500 leaves this user at 0, and the first wallet entry is "redeemed".
        assertEquals(0, balance(redeemer));
        assertEquals("redeemed", redeemer.getWalletTransactions().blockingFirst().get(0).getStrPaymentStatus());
    }

    @Test
    public void unknownIfscIsAnErrorDetail() {
        // Called without credentials, so the IFSC lookup works before login; an unknown code comes
        // back as an error inside BankDetail rather than as an HTTP failure.
        BankDetail detail = api(null, null, null).getBankDetailByIfsc("ABCD0999999").blockingFirst();
        assertNotEquals(Integer.valueOf(200), detail.getErrorCode());
        assertTrue(detail.getErrorMessage().length() > 0);
    }
}
