/*
 * Drives the announcements screen by turning list results into view calls. A subscribe hook shows
 * the loading indicator, a finish hook hides it, and a loaded hook shows the items or the empty
 * state. Knowledge-base entries are copied into Announcements objects before display, so the view
 * receives one item type from both sources. The hooks are static and take the presenter as an
 * argument, and each one reads the view afresh, so no view call happens once the view has been
 * detached.
 */
package com.valbelix.nbcbearing.ui.components.nbc.announcements;

import android.content.Context;

import com.valbelix.nbcbearing.models.Announcements;
import com.valbelix.nbcbearing.models.KnowledgeBase;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.AnnouncementUseCase;
import app.mobile.core.usecase.EventUseCase;
import app.mvp.MvpPresenter;
import app.ui.announcements.AnnouncementsView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 * This presenter is used to present announcement and knowledge base screen.
 */
public final class AnnouncementsPresenter extends BasePresenter<AnnouncementsView> implements MvpPresenter<AnnouncementsView> {

    public final AnnouncementUseCase announcementsUseCase;
    public final EventUseCase knowledgeBaseUseCase;

    // Maps knowledge base entries onto announcement items for display.
    public static final void onKnowledgeBaseLoaded(AnnouncementsPresenter presenter, List items) {
        // An empty result shows the empty state. Otherwise each entry is mapped in its original
        // order: thumbnail to image, url to video url, details to short description, and type to
        // type.
        if (!items.isEmpty()) {
            if (!items.isEmpty()) {
                ArrayList<Announcements> announcementsList = new ArrayList<>();
                // Because of the unchecked cast, a list holding anything other than KnowledgeBase
                // fails with a ClassCastException in this loop.
                for (KnowledgeBase base : (List<KnowledgeBase>) items) {
                    Announcements announcements = new Announcements();
                    announcements.setImage(base.getThumbnail());
                    announcements.setVidUrl(base.getUrl());
                    announcements.setShortDesc(base.getDetails());
                    announcements.setType(base.getType());
                    announcementsList.add(announcements);
                }
                AnnouncementsView view = presenter.getView();
                if (view != null) {
                    view.showAnnouncements(announcementsList);
                }
            }
        } else {
            AnnouncementsView view = presenter.getView();
            if (view != null) {
                view.showEmptyState();
            }
        }
    }


    @Inject
    public AnnouncementsPresenter(Context context,
                                  AnnouncementUseCase announcementsUseCase,
                                  EventUseCase knowledgeBaseUseCase) {
        this.announcementsUseCase = announcementsUseCase;
        this.knowledgeBaseUseCase = knowledgeBaseUseCase;
    }

    public static final void onAnnouncementsSubscribe(AnnouncementsPresenter presenter, Disposable disposable) {
        AnnouncementsView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public static final void onAnnouncementsFinished(AnnouncementsPresenter presenter) {
        AnnouncementsView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * The list is passed to the view unchanged, while the knowledge-base path converts its entries
     * first. An empty list shows the empty state, and a null list throws at isEmpty.
     */
    public static final void onAnnouncementsLoaded(AnnouncementsPresenter presenter, List items) {
        boolean notEmpty = !items.isEmpty();
        AnnouncementsView view = presenter.getView();
        if (notEmpty) {
            if (view != null) {
                view.showAnnouncements(items);
            }
        } else if (view != null) {
            view.showEmptyState();
        }
    }

    public static final void onKnowledgeBaseSubscribe(AnnouncementsPresenter presenter, Disposable disposable) {
        AnnouncementsView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public static final void onKnowledgeBaseFinished(AnnouncementsPresenter presenter) {
        AnnouncementsView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Asks the view to build its screen once it exists, and does nothing if no view is attached.
     */
    @Override
    public void onViewCreated() {
        AnnouncementsView view = this.getView();
        if (view != null)
            view.setUpScreen();
    }
}
