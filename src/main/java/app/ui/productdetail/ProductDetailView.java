/*
 * Product detail screen contract adding only showProgress to the base MVP view.
 */
package app.ui.productdetail;

import app.mvp.MvpView;

public interface ProductDetailView extends MvpView {
    void showProgress();
}
