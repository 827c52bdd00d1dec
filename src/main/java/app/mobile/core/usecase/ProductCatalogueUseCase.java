/*
 * Builds the API service from ApiServiceFactory and returns its product catalogue list Observable
 * unchanged. Threads and errors are left to the subscriber.
 */
package app.mobile.core.usecase;

import app.network.ApiServiceFactory;
import com.valbelix.nbcbearing.models.ProductDetail;

import io.reactivex.Observable;

import java.util.List;

/**
 * The product catalogue.
 */
public final class ProductCatalogueUseCase {
    public final ApiServiceFactory apiServiceFactory;

    public ProductCatalogueUseCase(ApiServiceFactory apiServiceFactory) {
        this.apiServiceFactory = apiServiceFactory;
    }

    public Observable<List<ProductDetail>> getProductCatalog() {
        return apiServiceFactory.createApiService().getProductCatalog();
    }
}
