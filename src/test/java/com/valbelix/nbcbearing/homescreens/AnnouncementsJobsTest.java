package com.valbelix.nbcbearing.homescreens;

import static com.valbelix.nbcbearing.homescreens.HomeJobsTest.assertStarted;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.shownDialogWith;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.startServer;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.storeLogin;
import static com.valbelix.nbcbearing.homescreens.HomeScreensSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.components.nbc.announcements.AnnouncementsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.webView.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubApiServer;

/** Announcements and knowledge base (map-A A1-A8) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsJobsTest {

    private StubApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The seed with one text replaced, for the lists this test needs. */
    private static File seed(String from, String to) throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get(StubApiServer.DEFAULT_DATA)), StandardCharsets.UTF_8);
        File data = File.createTempFile("seed", ".json");
        Files.write(data.toPath(), seed.replace(from, to).getBytes(StandardCharsets.UTF_8));
        return data;
    }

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
    @SuppressWarnings("unchecked")
    private static View item(AnnouncementsActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.rcvAnnouncements);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void announcementsListKnowMoreVideoAndPdf() throws Exception {
        server = startServer();
        AnnouncementsActivity a = start(true);
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rcvAnnouncements)).getAdapter().getItemCount());

        View text = item(a, 0);
        assertEquals("Double points this month", ((TextView) text.findViewById(R.id.tvShortDesc)).getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.tvFullDesc).getVisibility());
        text.findViewById(R.id.btnKnowMore).performClick();
        assertEquals(View.VISIBLE, text.findViewById(R.id.tvFullDesc).getVisibility());

        item(a, 1).findViewById(R.id.ivImage).performClick();
        assertEquals("nbcFit001", assertStarted(a, WebViewActivity.class).getStringExtra("vidUrl"));

        item(a, 2).findViewById(R.id.ivImage).performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://connect.example/img/files/NBC_Price_List.pdf", pdf.getDataString());

        // No PDF viewer on the device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        item(a, 2).findViewById(R.id.ivImage).performClick();
        assertEquals(a.getString(R.string.no_activity_found), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void knowledgeBaseListAndImageViewer() throws Exception {
        server = startServer(seed("\"url\": null", "\"url\": \"size_chart.png\""));
        AnnouncementsActivity a = start(false);
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rcvAnnouncements)).getAdapter().getItemCount());
        assertEquals("How to tell a genuine NBC bearing",
                ((TextView) item(a, 0).findViewById(R.id.tvShortDesc)).getText().toString());

        item(a, 2).findViewById(R.id.ivImage).performClick();
        assertNotNull(shownDialogWith(R.id.iv_feedback_image));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        android.app.Dialog viewer = shownDialogWith(R.id.iv_feedback_image);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_feedback_image).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void emptyListShowsTheEmptyView() throws Exception {
        server = startServer(seed("\"announcements\": [", "\"announcements\": [], \"unusedAnnouncements\": ["));
        AnnouncementsActivity a = start(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoData).getVisibility());
    }
}
