/*
 * Sends each group-header click to the static IntUserHomeActivity.handleGroupClick, passing the
 * held activity first and the click's arguments after it unchanged.
 */
package app.ui.intmechanic;

import android.view.View;
import android.widget.ExpandableListView;

import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;

public final class IntUserGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final IntUserHomeActivity activity;

    public IntUserGroupClickListener(IntUserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        IntUserHomeActivity.handleGroupClick(activity, expandableListView, view, groupPosition, id);
        // False leaves the click unhandled, so the list still expands or collapses the tapped
        // group.
        return false;
    }
}
