/*
 * Checks where a cold start lands. AppLauncher.launch follows each started screen until the app
 * goes quiet. With nothing stored it reaches the login screen. A stored login with auth type
 * "indian" reaches the home screen, and one with "international" reaches the international user's
 * home.
 */
package com.valbelix.nbcbearing;

import android.app.Activity;

import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends JobTestSupport {

    @Test
    public void firstStartReachesLogin() throws Exception {
        assertEquals(LogInActivity.class, AppLauncher.launch().getClass());
    }

    @Test
    public void storedRetailerReachesHome() throws Exception {
        // storeLogin fetches this user from the stub server that JobTestSupport's @Before has just
        // started, so the login must be stored inside the test.
        AppLauncher.storeLogin("9876500001", "Nbc@1234", "indian");
        assertEquals(NBCHomeActivity.class, AppLauncher.launch().getClass());
    }

    @Test
    public void storedInternationalUserReachesInternationalHome() throws Exception {
        AppLauncher.storeLogin("7000000001", "Nbc@1234", "international");
        Activity reached = AppLauncher.launch();
        assertEquals(IntUserHomeActivity.class, reached.getClass());
    }
}
