package app.ui.support;

import app.mvp.MvpView;

/**
 * View contract whose only hook is onSubmit.
 */
public interface SupportCallback extends MvpView {

    void onSubmit();
}
