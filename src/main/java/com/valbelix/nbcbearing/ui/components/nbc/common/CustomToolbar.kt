/*
 * Fills in the screens' toolbar text. The layout is inflated into the toolbar itself, and all
 * three setter methods end in setTitles.
 */
package com.valbelix.nbcbearing.ui.components.nbc.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui.ids.ViewIds
import com.valbelix.nbcbearing.R

/**
 * The screens' toolbar: a back arrow (ivBack), a title and a subtitle,
 * inflated from R.layout.custom_toolbar, like CustomHomeToolbar.
 */
class CustomToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    init {
        // Inflating with this toolbar as parent attaches the layout's views to it, which is why
        // setTitles can find them with findViewById.
        ViewGroup.inflate(context, R.layout.custom_toolbar, this)
    }

    fun setTitles(screenName: String, title: String, subTitle: String) {
        findViewById<TextView>(ViewIds.toolbar_title).text = title
        val subTitleView = findViewById<TextView>(ViewIds.toolbar_sub_title)
        subTitleView.text = subTitle
        // An empty subtitle is hidden with GONE, so it takes no room: "" hides it, "Step 2" shows
        // it.
        subTitleView.visibility = if (subTitle.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setToolbarTitles(screenName: String, title: String, subTitle: String) =
        setTitles(screenName, title, subTitle)

    /**
     * The arguments map by position: leftButtonText fills the screenName slot and rightButtonText
     * becomes the subtitle.
     */
    fun setup(leftButtonText: String, screenTitle: String, rightButtonText: String) =
        setTitles(leftButtonText, screenTitle, rightButtonText)
}
