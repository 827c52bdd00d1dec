/*
 * Feeds a spinner-style list from an array of mixed model objects, where the type string decides
 * which class each element is cast to and which field is shown. Count, items and ids all come from
 * values, not from the list handed to ArrayAdapter, so assigning a new values array changes what
 * is shown. Both getView and getDropDownView let ArrayAdapter inflate or reuse a row, then
 * overwrite its text, so the two mappings must stay in step.
 */
package app.ui.dropdown

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.valbelix.nbcbearing.models.BankDetail
import com.valbelix.nbcbearing.models.Category
import com.valbelix.nbcbearing.models.CityMaster
import com.valbelix.nbcbearing.models.DistrictMaster
import com.valbelix.nbcbearing.models.KycIdTypes
import com.valbelix.nbcbearing.models.ProductSort
import com.valbelix.nbcbearing.models.Profession
import com.valbelix.nbcbearing.models.SecurityQuestion
import com.valbelix.nbcbearing.models.StateMaster
import com.valbelix.nbcbearing.models.TicketType
import com.valbelix.nbcbearing.models.User

/**
 * resource must inflate to a bare TextView, since both views cast the row to one.
 */
class DropdownAdapter(context: Context, resource: Int, var values: Array<out Any?>, var type: String) : ArrayAdapter<Any?>(context, resource, values.toList()) {

    override fun getCount() = values.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // For type "city" with CityMaster elements the row shows cityName; an element of another
        // class throws ClassCastException. "users" and "UPLOAD_ORDER" both expect User but show
        // username and companyName respectively.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = when (type) {
            "users" -> (values[position] as User).username
            "category" -> (values[position] as Category).prodCatName
            "city" -> (values[position] as CityMaster).cityName
            "state" -> (values[position] as StateMaster).stateName
            "UPLOAD_ORDER" -> (values[position] as User).companyName
            "districtName" -> (values[position] as DistrictMaster).districtName
            "ticketType" -> (values[position] as TicketType).name
            "BANKS" -> (values[position] as BankDetail).bankNameAndBranch
            "sort" -> (values[position] as ProductSort).strSort
            "id_types" -> (values[position] as KycIdTypes).kycIdName
            "PROFESSION" -> (values[position] as Profession).professionName
            "securityQuestion" -> (values[position] as SecurityQuestion).question
            else -> values[position] as String
        }
        return view
    }

    override fun getItem(position: Int) = values[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Same mapping as the dropdown, plus vehicle_segment, which shows the element as a String just
     * like the else branch; a null or non-String element there throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = when (type) {
            "users" -> (values[position] as User).username
            "category" -> (values[position] as Category).prodCatName
            "city" -> (values[position] as CityMaster).cityName
            "state" -> (values[position] as StateMaster).stateName
            "UPLOAD_ORDER" -> (values[position] as User).companyName
            "districtName" -> (values[position] as DistrictMaster).districtName
            "sort" -> (values[position] as ProductSort).strSort
            "ticketType" -> (values[position] as TicketType).name
            "id_types" -> (values[position] as KycIdTypes).kycIdName
            "BANKS" -> (values[position] as BankDetail).bankNameAndBranch
            "PROFESSION" -> (values[position] as Profession).professionName
            "securityQuestion" -> (values[position] as SecurityQuestion).question
            "vehicle_segment" -> values[position] as String
            else -> values[position] as String
        }
        return view
    }
}
