package app.mvp;

public interface MvpView {
    // Marker interface.
}
