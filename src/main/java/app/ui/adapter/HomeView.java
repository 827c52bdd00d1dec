/*
 * Presenter contract tied to HomeContentView that also supplies a title and subtitle.
 */
package app.ui.adapter;

import app.mvp.MvpPresenter;

public interface HomeView extends MvpPresenter<HomeContentView> {
    String getTitle();
    String getSubtitle();
}
