/*
 * Product list screen contract pairing loading and empty-state toggles with errors and
 * showProducts, which receives the ProductDetail list.
 */
package app.ui.product;

import com.valbelix.nbcbearing.models.ProductDetail;

import app.mvp.MvpView;

import java.util.List;

public interface ProductView extends MvpView {
    void loadProducts();

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showError(String message);

    void showProducts(List<ProductDetail> productList);

    void hideEmptyState();
}
