/*
 * Search-text listener for the product catalogue. An empty query resets the catalogue adapter and
 * hides the empty state. Any other text goes to the adapter's filter and is logged as a Facebook
 * "Product Search" app event. It always returns false, so the SearchView's default handling still
 * runs.
 */
package app.ui.product;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.valbelix.nbcbearing.models.ProductDetail;
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCatalogueActivity;

import app.common.NoOpQueryListener;

import java.util.List;

public final class ProductSearchListener extends NoOpQueryListener {
    public final ProductCatalogueActivity activity;

    public ProductSearchListener(ProductCatalogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A null query is treated the same as an empty one.
        boolean empty = query == null || query.length() == 0;
        if (empty) {
            // The adapter's filteredProducts list is set back as its products and redrawn, without
            // running the filter.
            List<ProductDetail> products = activity.getProductCatalogueListAdapter().filteredProducts;
            activity.getProductCatalogueListAdapter().setProducts(products);
            activity.getProductCatalogueListAdapter().notifyDataSetChanged();
            activity.hideEmptyState();
        } else {
            ProductAdapter adapter = activity.getProductCatalogueListAdapter();
            adapter.getFilter().filter(query);
            Bundle bundle = new Bundle();
            bundle.putString("fb_content", query);
            bundle.putString("fb_content_type", "Search Item");
            // A logging failure is only printed, so filtering has already started and the search
            // is unaffected.
            try {
                AppEventsLogger.newLogger(activity).logEvent("Product Search", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
