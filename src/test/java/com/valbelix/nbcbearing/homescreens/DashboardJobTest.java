/*
 * Starts the dashboard through Robolectric's full create, start and resume cycle with no extras,
 * then checks its action bar.
 */
package com.valbelix.nbcbearing.homescreens;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.ActionBar;

import com.valbelix.nbcbearing.ui.components.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dashboard (map-A D1): opens on its own intent and sets itself up. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    @Test
    public void opensAndSetsUpItsActionBar() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The mask check passes whatever other display options are set; only the home-as-up bit
        // has to be on.
        assertTrue((dashboard.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
