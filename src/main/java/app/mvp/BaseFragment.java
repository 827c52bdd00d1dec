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

public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends Fragment implements MvpView {

    public P presenter;

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings({ "unchecked", "ConstantConditions" })
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Paper.init(getContext());
        initViews();

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        new PresenterHolder<V, P>();
        PresenterHolder<V, P> presenterHolder = viewModelProvider.get(PresenterHolder.class);
        // Reuse the presenter kept across configuration changes
        presenter = presenterHolder.presenter != null ? presenterHolder.presenter
                : createPresenter();
        presenterHolder.presenter = presenter;

        if (presenter != null) {
            presenter.attachView((V)this);
        }

        if (presenter != null) {
            presenter.onViewCreated();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
