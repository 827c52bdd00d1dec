/*
 * Shows a two-column grid of catalogue products loaded through the presenter's use case, plus
 * shortcut icons that open external pages. loadProducts sets up the toolbar, back button, search
 * view and icons. It then subscribes to getProductCatalog through the presenter's disposables, so
 * the progress dialog covers the request and the result goes to showProducts, showEmptyState or
 * showError. The adapter keeps two lists, products and filteredProducts, and showProducts fills
 * both so that closing the search can restore the loaded list. Analytics events go out for the
 * screen and each icon click, and any logging exception is printed instead of ending the screen.
 */
package com.valbelix.nbcbearing.ui.components.nbc.productCatalogue

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.AppEventsLogger
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.ProductDetail
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import app.ui.ids.ViewIds
import app.common.ProgressDialogHelper
import app.common.openUrl
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.ui.product.ProductAdapter
import app.ui.product.ProductView
import app.ui.product.ProductSearchListener
import app.common.applySchedulers
import javax.inject.Inject

class ProductCatalogueActivity: BaseActivity<ProductView, ProductCataloguePresenter>(), ProductView {

    @Inject
    lateinit var productCataloguePresenter: ProductCataloguePresenter

    lateinit var productCatalogueListAdapter: ProductAdapter
    lateinit var progress: ProgressDialogHelper

    override fun loadProducts() {
        // progress has to exist before the subscription below, because doOnSubscribe calls
        // showLoading, which reads this lateinit field.
        progress = ProgressDialogHelper(this, R.string.please_wait)
        setSupportActionBar(findViewById(ViewIds.toolbar_main))
        findViewById<CustomToolbar>(ViewIds.customToolbar).setTitles("", getString(R.string.product_catalogue), "")
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            onBackClick(it)
        }
        // The adapter is built before the search listener and the load are wired, since
        // showProducts and onSearchClose both read this lateinit field.
        productCatalogueListAdapter = ProductAdapter(){

        }
        with(findViewById<SearchView>(ViewIds.searchView)) {
            // Clearing focus and turning off focusability keep the search view from starting
            // focused when the screen opens.
            clearFocus()
            isFocusable = false
            // The listener returns onSearchClose's false, so SearchView's own close handling still
            // runs after the list is restored.
            setOnCloseListener {
                onSearchClose()
            }
            setOnQueryTextListener(ProductSearchListener(this@ProductCatalogueActivity))
        }
        // Load the catalogue and bind the result to this view
        val presenter = productCataloguePresenter
        // Because of the safe call, a null disposables skips the whole argument, so no request is
        // made and no loading dialog appears. doFinally runs after success or error, so the dialog
        // is dismissed either way, and a null error message becomes an empty toast.
        presenter.disposables?.add(
            applySchedulers(presenter.productCatalogueUseCase.getProductCatalog())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({ products ->
                    if (products.isEmpty()) showEmptyState() else showProducts(products)
                }, { error ->
                    showError(error.message ?: "")
                })
        )
        findViewById<ImageView>(ViewIds.ivMRPList).setOnClickListener {
            onMrpListClick(it)
        }
        findViewById<ImageView>(ViewIds.ivBearingFinder).setOnClickListener {
            onBearingFinderClick(it)
        }
        findViewById<ImageView>(ViewIds.ivProductCatalogue).setOnClickListener {
            onProductCatalogueClick(it)
        }
        try {
            AppEventsLogger.newLogger(this).logEvent("Product Catalogue")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onMrpListClick(view: View){
        // Uri.encode leaves MRP_List.pdf unchanged, because letters, underscore and dot are all
        // unreserved characters.
        val link= "https://connect.vendor.example/img/docs/${Uri.encode("MRP_List.pdf")}"
        try
        {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startActivity(i)
        }
        catch (e: ActivityNotFoundException){
            val toast = Toast.makeText(this, getString(R.string.no_activity_found), Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER,0,0)
            toast.show()
        }
        try {
            AppEventsLogger.newLogger(this).logEvent("MRP List click")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onBearingFinderClick(view: View){
        openUrl(this, "https://www.vendor.example/product.php#productFinder")
        try {
            AppEventsLogger.newLogger(this).logEvent("Bearing Finder click")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onProductCatalogueClick(view: View){
        openUrl(this, "https://www.vendor.example/#myModalcatalogue")
        try {
            AppEventsLogger.newLogger(this).logEvent("Product Catalogue click")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * showProducts stores the full loaded list in filteredProducts, and this puts that list
     * back into the adapter when the search is closed. Returning false lets SearchView still run
     * its default close handling.
     */
    private fun onSearchClose(): Boolean {
        val products = productCatalogueListAdapter.filteredProducts
        productCatalogueListAdapter.products = products
        productCatalogueListAdapter.notifyDataSetChanged()
        return false
    }

    /**
     * Routing through the dispatcher lets any registered back callbacks run before the activity
     * finishes.
     */
    private fun onBackClick(view: View): Unit = onBackPressedDispatcher.onBackPressed()

    override fun initViews() {
        // productCataloguePresenter is lateinit, so injection has to happen here before loadProducts or
        // createPresenter read it.
        appComponent.injectProductCatalogue(this)
    }

    override fun showError(toast: String) {
        val longToast = Toast.makeText(this, toast, Toast.LENGTH_LONG)
        longToast.setGravity(Gravity.CENTER,0,0)
        longToast.show()
    }

    override fun showProducts(prodList: List<ProductDetail>) {
        // Each call sets a new two-column GridLayoutManager and sets the adapter again before the
        // lists are swapped.
        findViewById<RecyclerView>(ViewIds.rcvProducts).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(ViewIds.rcvProducts).adapter = productCatalogueListAdapter
        productCatalogueListAdapter.products = prodList
        // filteredProducts gets the same list reference as products, and this is what
        // onSearchClose later writes back.
        productCatalogueListAdapter.filteredProducts = prodList
        productCatalogueListAdapter.notifyDataSetChanged()
    }

    override fun getLayoutResId(): Int = R.layout.activity_product_catalogue

    override fun createPresenter(): ProductCataloguePresenter = productCataloguePresenter

    override fun showLoading() = progress.show()

    override fun hideLoading() = progress.dismiss()

    override fun showEmptyState() {
        // tvNoData is only shown here; showProducts does not hide it.
        findViewById<TextView>(ViewIds.tvNoData).visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        findViewById<TextView>(ViewIds.tvNoData).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen logs another screen view.
        App.logScreenView("Product Catalogue", javaClass.simpleName)
    }
}
