/*
 * Robolectric tests open the announcements screen in announcement or knowledge-base mode against
 * the stub server, with a stored login, and check the list rows, their actions, search filtering
 * and the empty view. start waits until the list has items or the empty view shows, so each test
 * begins from loaded data. Tests needing other data restart the server with an altered seed before
 * opening the screen.
 */
package com.valbelix.nbcbearing.homescreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.components.nbc.announcements.AnnouncementsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Announcements and knowledge base (map-A A1-A8) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsJobsTest extends JobTestSupport {

    /**
     * The login is stored first so the screen's request is made as that user. Waiting for either a
     * filled adapter or the visible no-data view covers both a filled and an empty response.
     */
    private static AnnouncementsActivity start(boolean isAnnouncement) {
        storeLogin("9876500001", "Nbc@1234", "indian");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementsActivity.class)
                .putExtra("isAnnouncement", isAnnouncement);
        AnnouncementsActivity a = Robolectric.buildActivity(AnnouncementsActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.rcvAnnouncements);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                || a.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The item view the screen's adapter makes for a position. */
    private static View item(AnnouncementsActivity a, int position) {
        return row(a.findViewById(R.id.rcvAnnouncements), position);
    }

    @Test
    public void announcementsListKnowMoreVideoAndPdf() throws Exception {
        // The three seeded rows are text, video and PDF, in that order.
        AnnouncementsActivity a = start(true);
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rcvAnnouncements)).getAdapter().getItemCount());

        View text = item(a, 0);
        assertEquals("Double points this month", ((TextView) text.findViewById(R.id.tvShortDesc)).getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.tvFullDesc).getVisibility());
        text.findViewById(R.id.btnKnowMore).performClick();
        assertEquals(View.VISIBLE, text.findViewById(R.id.tvFullDesc).getVisibility());

        // The video row opens the web view and passes the video id as the vidUrl extra.
        item(a, 1).findViewById(R.id.ivImage).performClick();
        assertEquals("nbcFit001", assertStarted(a, WebViewActivity.class).getStringExtra("vidUrl"));

        item(a, 2).findViewById(R.id.ivImage).performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://connect.example/img/files/NBC_Price_List.pdf", pdf.getDataString());

        // No PDF viewer on the device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an activity that nothing resolves fails, and the
        // screen answers with the no_activity_found toast.
        item(a, 2).findViewById(R.id.ivImage).performClick();
        assertEquals(a.getString(R.string.no_activity_found), ShadowToast.getTextOfLatestToast());

        // A search narrows the list, and clearing it brings every item back.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.rcvAnnouncements)).getAdapter();
        ((Filterable) adapter).getFilter().filter("double");
        // Filtering runs asynchronously, so the count is polled: "double" matches only the first
        // row.
        waitUntil("one match", () -> adapter.getItemCount() == 1);
        ((Filterable) adapter).getFilter().filter("");
        waitUntil("every item back", () -> adapter.getItemCount() == 3);

        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void knowledgeBaseListAndImageViewer() throws Exception {
        // The seed is altered so that a knowledge-base item carries an image url, and tapping its
        // row opens the image viewer dialog.
        restartServer(seed("\"url\": null", "\"url\": \"size_chart.png\""));
        AnnouncementsActivity a = start(false);
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rcvAnnouncements)).getAdapter().getItemCount());
        assertEquals("How to tell a genuine NBC bearing",
                ((TextView) item(a, 0).findViewById(R.id.tvShortDesc)).getText().toString());

        item(a, 2).findViewById(R.id.ivImage).performClick();
        assertNotNull(shownDialogWith(R.id.iv_feedback_image));
        // The viewer opens with its progress bar. After 1.1 s of main-looper time, the image is
        // visible and the progress bar is gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        android.app.Dialog viewer = shownDialogWith(R.id.iv_feedback_image);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_feedback_image).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void emptyListShowsTheEmptyView() throws Exception {
        // The seed is altered so the announcements array starts empty.
        restartServer(seed("\"announcements\": [", "\"announcements\": [], \"unusedAnnouncements\": ["));
        AnnouncementsActivity a = start(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoData).getVisibility());
    }
}
