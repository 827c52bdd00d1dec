/*
 * Base for screens that inflate a layout, build a presenter and pass fragment lifecycle steps on
 * to it. onViewCreated sets up Paper and calls initViews. It then takes the presenter from
 * createPresenter and stores it in a PresenterHolder from a ViewModelProvider scoped to this
 * fragment. Finally it attaches the presenter to this fragment and tells it the view exists.
 * onStart, onResume, onPause, onStop and onDestroy then forward to it, but only while it is an
 * MvpPresenter.
 */
package app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import io.paperdb.Paper;

public abstract class BaseFragment<V, P>
        extends Fragment implements MvpView {

    /**
     * Set in onViewCreated, so callbacks that run before the first view is made forward nothing.
     */
    public P presenter;

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings({ "unchecked", "ConstantConditions" })
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Paper.init(getContext());
        initViews();

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        PresenterHolder<MvpView, MvpPresenter<MvpView>> presenterHolder = viewModelProvider.get(PresenterHolder.class);
        // initViews injects the screen's presenter again each time the view is made again: that
        // one, which the screen calls, replaces the presenter kept from the earlier view.
        presenter = createPresenter();
        // The holder survives a view rebuild and may still hold the earlier presenter, which is
        // detached unless it is the same object createPresenter just returned.
        if (presenterHolder.presenter != null && presenterHolder.presenter != presenter) {
            presenterHolder.presenter.detachView();
        }
        // Screens whose P is not an MvpPresenter type still get theirs attached.
        presenterHolder.presenter = presenter instanceof MvpPresenter ? (MvpPresenter<MvpView>) presenter : null;

        if (mvpPresenter() != null) {
            mvpPresenter().attachView(this);
        }

        if (mvpPresenter() != null) {
            mvpPresenter().onViewCreated();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mvpPresenter() != null) {
            mvpPresenter().onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mvpPresenter() != null) {
            mvpPresenter().onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvpPresenter() != null) {
            mvpPresenter().onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mvpPresenter() != null) {
            mvpPresenter().onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter() != null) {
            mvpPresenter().onDestroy();
        }
    }

    @SuppressWarnings("unchecked")
    private MvpPresenter<MvpView> mvpPresenter() {
        return presenter instanceof MvpPresenter ? (MvpPresenter<MvpView>) presenter : null;
    }
}
