/*
 * Announcements screen view contract: loading, empty and retry states, the announcement list to
 * display, and screen setup.
 */
package app.ui.announcements;

import com.valbelix.nbcbearing.models.Announcements;

import app.mvp.MvpView;

import java.util.List;

public interface AnnouncementsView extends MvpView {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showRetry();

    void showAnnouncements(List<Announcements> announcements);

    void setUpScreen();

}
