/*
 * Lets BaseFragment attach or detach a view and forward each fragment lifecycle step to the
 * presenter.
 */
package app.mvp;

public interface MvpPresenter<V extends MvpView> {

    void onViewCreated();

    void attachView(V view);

    void detachView();

    void onResume();

    void onDestroy();

    void onPause();

    void onStart();

    void onStop();
}
