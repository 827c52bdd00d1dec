/*
 * Passes each child-row click of an ExpandableListView, with all of its arguments, to the held
 * NBCHomeActivity's handleChildClick.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ExpandableListView;

import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;

public final class HomeChildClickListener implements ExpandableListView.OnChildClickListener {
    public final NBCHomeActivity activity;

    public HomeChildClickListener(NBCHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        activity.handleChildClick(expandableListView, view, groupPosition, childPosition, id);
        // False tells the list the click was not handled, whatever the activity did with it.
        return false;
    }
}
