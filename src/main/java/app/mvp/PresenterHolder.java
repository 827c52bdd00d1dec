/*
 * ViewModel that keeps one presenter across view rebuilds and, when cleared, detaches it and then
 * drops it.
 */
package app.mvp;

import androidx.lifecycle.ViewModel;

public final class PresenterHolder<V extends MvpView, P extends MvpPresenter<V>> extends ViewModel {
    public P presenter;

    @Override
    public void onCleared() {
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
    }
}
