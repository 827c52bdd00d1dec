/*
 * Toolbar that inflates its own title and subtitle layout into itself and fills them from strings
 * passed in by the caller. A non-empty title wins and leaves the subtitle untouched.
 */
package com.valbelix.nbcbearing.ui.components.nbc.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.ids.ViewIds;

import app.common.Extensions;

import com.valbelix.nbcbearing.R;

public final class CustomHomeToolbar extends Toolbar {


    public CustomHomeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.inflate(context, R.layout.custom_home_toolbar, this);
    }

    public final void updateTitles(String screenName, String title,
                                   String subTitle) {
        // A null title or subTitle throws here. For example, title "" with subTitle "Orders" shows
        // the subtitle and leaves the title text as it was.
        if (title.length() > 0) {
            ((TextView) findViewById(ViewIds.toolbar_title)).setText(title);
        } else if (subTitle.length() > 0) {
            Extensions.setVisible(findViewById(ViewIds.toolbar_sub_title), true);
            ((TextView) findViewById(ViewIds.toolbar_sub_title)).setText(subTitle);
        } else {
            ((TextView) findViewById(ViewIds.toolbar_sub_title)).setVisibility(GONE);
        }
        // Only the HOME screen makes the title visible; other screens keep its current visibility.
        if ("HOME".equals(screenName)) {
            Extensions.setVisible(findViewById(ViewIds.toolbar_title), true);
        }
    }

}
