/*
 * Drives the product catalogue screen: when the view is created it asks the view to load products,
 * and static helpers that take the presenter first turn the request's lifecycle and results into
 * view calls. A non-empty list is shown, an empty list shows the empty state, and any throwable
 * shows one generic message. Each helper does nothing when getView() returns null.
 */
package com.valbelix.nbcbearing.ui.components.nbc.productCatalogue;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.ProductCatalogueUseCase;
import app.mvp.MvpPresenter;
import app.ui.product.ProductView;

import java.util.List;

public final class ProductCataloguePresenter extends BasePresenter<ProductView> {
    /**
     * Used only to resolve the something_wrong string for showLoadError.
     */
    public final Context context;
    public final ProductCatalogueUseCase productCatalogueUseCase;

    /**
     * The Disposable is never read; the helper only turns on the loading indicator.
     */
    public static final void showLoadingOnSubscribe(ProductCataloguePresenter productCataloguePresenter, io.reactivex.disposables.Disposable disposable) {
        ProductView productCatalogueView = productCataloguePresenter.getView();
        if (productCatalogueView != null) {
            productCatalogueView.showLoading();
        }
    }

    /**
     * Hides the indicator that showLoadingOnSubscribe turned on.
     */
    public static final void hideLoadingOnTerminate(ProductCataloguePresenter productCataloguePresenter) {
        ProductView productCatalogueView = productCataloguePresenter.getView();
        if (productCatalogueView != null) {
            productCatalogueView.hideLoading();
        }
    }

    public ProductCataloguePresenter(Context context, ProductCatalogueUseCase productCatalogueUseCase) {
        this.context = context;
        this.productCatalogueUseCase = productCatalogueUseCase;
    }

    /**
     * productList must not be null, because isEmpty() is called before the view is checked. With
     * three items the view gets showProducts; with zero it gets showEmptyState.
     */
    public static final void showCatalogue(ProductCataloguePresenter presenter, List productList) {
        if (!productList.isEmpty()) {
            ProductView productCatalogueView = presenter.getView();
            if (productCatalogueView != null) {
                productCatalogueView.showProducts(productList);
                return;
            }
            return;
        }
        ProductView productCatalogueView = presenter.getView();
        if (productCatalogueView != null) {
            productCatalogueView.showEmptyState();
        }
    }

    /**
     * The throwable is not inspected, so every failure shows the same something_wrong text.
     */
    public static final void showLoadError(ProductCataloguePresenter presenter, Throwable th) {
        ProductView productCatalogueView = presenter.getView();
        if (productCatalogueView != null) {
            String string = presenter.context.getString(R.string.something_wrong);
            productCatalogueView.showError(string);
        }
    }

    @Override
    public void onViewCreated() {
        ProductView productCatalogueView = getView();
        if (productCatalogueView != null) {
            productCatalogueView.loadProducts();
        }
    }
}
