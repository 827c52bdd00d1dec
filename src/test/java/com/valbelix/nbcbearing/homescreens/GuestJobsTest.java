/*
 * Drives the guest coupon check, whose layout is chosen by the user type extra: typing a code for
 * RET, scanning for DIS. The typing test walks from an empty field to a short code, then to
 * nine-digit codes the server rejects and accepts, reading a toast first and dialogs after. Each
 * dialog is dismissed before the next submit, and the waitFor calls that follow rely on no dialog
 * text being found until the new answer arrives.
 */
package com.valbelix.nbcbearing.homescreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.components.nbc.guest.GuestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Guest coupon check (map-A G1-G6) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class GuestJobsTest extends JobTestSupport {

    /**
     * The "UserType" extra has to be in the starting intent because the screen sets up its
     * sections from it.
     */
    private static GuestActivity start(String userType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuestActivity.class).putExtra("UserType", userType);
        return Robolectric.buildActivity(GuestActivity.class, intent).setup().get();
    }

    @Test
    public void mechanicTypesCodeAndSeesWhetherItIsGenuine() {
        GuestActivity guest = start("RET");
        assertEquals(View.VISIBLE, guest.findViewById(R.id.llUniqueCode).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.llQRCode).getVisibility());
        EditText code = guest.findViewById(R.id.etBarcode);

        // With the field still empty, the screen answers with a toast, not a dialog.
        guest.findViewById(R.id.btnSubmit).performClick();
        assertEquals(guest.getString(R.string.enter_unique_code), ShadowToast.getTextOfLatestToast());
        // Four digits fail the nine-digit rule; the dialog is asserted at once with no waitFor,
        // unlike the server answers below.
        code.setText("1234");
        guest.findViewById(R.id.btnSubmit).performClick();
        assertEquals(guest.getString(R.string.please_enter_valid_9_digit), latestDialogText());
        shownDialogWith(R.id.tvErrorMsg).dismiss();

        // A nine-digit code passes the local check and goes to the server, so the test waits for
        // the reply dialog.
        code.setText("999999999");
        guest.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestDialogText() != null);
        assertEquals("This code is not a genuine NBC product code.", latestDialogText());
        shownDialogWith(R.id.tvErrorMsg).dismiss();

        code.setText("123456789");
        guest.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestDialogText() != null);
        assertEquals("This is a genuine NBC product.", latestDialogText());
        // A genuine answer swaps the dialog icon for the check-circle drawable and empties the
        // input field.
        ImageView icon = shownDialogWith(R.id.tvErrorMsg).findViewById(R.id.ivClose);
        assertEquals(R.drawable.ic_baseline_check_circle_24, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("", code.getText().toString());
    }

    @Test
    public void retailerSeesTheScanSectionAndBackLeaves() {
        GuestActivity guest = start("DIS");
        assertEquals(View.GONE, guest.findViewById(R.id.llUniqueCode).getVisibility());
        // DIS hides both the typed-code block and its submit card, leaving only the scan block.
        assertEquals(View.GONE, guest.findViewById(R.id.cvSubmit).getVisibility());
        assertEquals(View.VISIBLE, guest.findViewById(R.id.llQRCode).getVisibility());
        guest.findViewById(R.id.ivBack).performClick();
        assertTrue(guest.isFinishing());
    }
}
