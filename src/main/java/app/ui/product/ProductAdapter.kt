/*
 * Shows products in a RecyclerView, one row per entry of products, and narrows that list by a
 * search text. getFilter matches the text against filteredProducts on a worker thread, and
 * publishResults then swaps products and redraws every row. A tap on a row hands its ProductDetail
 * to onItemClick.
 */
package app.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.bumptech.glide.Glide
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.ProductDetail
import java.util.ArrayList
import java.util.Locale

/**
 * Filtering searches filteredProducts, the whole list the screen loaded, and writes its result into
 * products, the list shown.
 */
class ProductAdapter(private val onItemClick: (ProductDetail) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

	/**
	 * Loads the row image with no_image shown until it arrives, then sets the description. The
	 * click listener is set again on each bind because a holder is reused for other positions.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val holder = holder as ProductViewHolder
		val product = products[position]

		Glide.with(holder.itemView).load("https://media.example/img/products/${product.imageUrl}").placeholder(R.drawable.no_image).into(holder.itemView.findViewById<ImageView>(ViewIds.ivProductImg))

		holder.itemView.findViewById<TextView>(ViewIds.tvProdDesc).text = product.partDetail
		holder.itemView.setOnClickListener({
			onItemClick.invoke(product)
		})
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return ProductViewHolder(inflater.inflate(R.layout.item_product, parent, false))
	}

	override fun getItemCount(): Int {
		return products.size
	}

	/**
	 * The id is the position, so after a filter the same id can belong to a different product.
	 */
	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	/**
	 * Every position is its own view type, so 50 rows give 50 types, but onCreateViewHolder
	 * inflates item_product whatever the type.
	 */
	override fun getItemViewType(position: Int): Int {
		return position
	}

	/**
	 * This is the list shown on screen. getItemCount and onBindViewHolder read it, and
	 * publishResults replaces it.
	 */
	var products: List<ProductDetail> = ArrayList()

	@JvmField
	var filteredProducts: List<ProductDetail> = ArrayList()

	override fun getFilter(): Filter {
		return object : Filter() {
			/**
			 * A product is kept if its part detail or its points, both lower-cased in the English
			 * locale, contain the lower-cased text. For example, "20" matches points 120 and also
			 * matches "6205 ZZ". The points test runs only when the part detail misses, so each
			 * product is added at most once.
			 */
			override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
				val results = Filter.FilterResults()

				// An empty constraint returns the full list.
				if (constraint.length > 0) {
					val filteredList = ArrayList<ProductDetail>()

					// Matches keep the order of filteredProducts.
					for (product in filteredProducts) {
						// Part detail match
						if (product.partDetail?.lowercase(Locale.ENGLISH)!!.contains(constraint.toString().lowercase(Locale.ENGLISH))) {
							filteredList.add(product)
						}

						// Points match
						else if (product.points.toString().lowercase(Locale.ENGLISH).contains(constraint.toString().lowercase(Locale.ENGLISH))) {
							filteredList.add(product)
						}
					}

					results.count = filteredList.size
					results.values = filteredList
				} else {
					results.count = filteredProducts.size
					// This passes the same list object, so products then refers to
					// filteredProducts itself.
					results.values = filteredProducts
				}

				return results
			}

			override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults?) {
				if (filterResults != null) {
					val values = filterResults.values
					if (values != null) {
						// performFiltering stores only List<ProductDetail> in values, so this cast
						// holds. notifyDataSetChanged redraws all rows, since no per-item changes
						// are worked out.
						products = values as List<ProductDetail>
						notifyDataSetChanged()
					}
				}
			}
		}
	}


	inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
