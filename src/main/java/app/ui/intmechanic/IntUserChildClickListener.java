/*
 * Sends each child-row click of an ExpandableListView to the static
 * IntUserHomeActivity.handleChildClick, with the held activity as the first argument ahead of the
 * click's own arguments.
 */
package app.ui.intmechanic;

import android.view.View;
import android.widget.ExpandableListView;

import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;

public final class IntUserChildClickListener implements ExpandableListView.OnChildClickListener {
    public final IntUserHomeActivity activity;

    public IntUserChildClickListener(IntUserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        IntUserHomeActivity.handleChildClick(activity, expandableListView, view, groupPosition, childPosition, id);
        // False reports the click to the list as not handled.
        return false;
    }
}
