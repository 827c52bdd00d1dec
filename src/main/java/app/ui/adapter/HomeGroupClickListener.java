/*
 * Passes each group-header click of an ExpandableListView, with all its arguments, to the held
 * NBCHomeActivity's handleGroupClick.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ExpandableListView;

import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;

public final class HomeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final NBCHomeActivity activity;

    public HomeGroupClickListener(NBCHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        activity.handleGroupClick(expandableListView, view, groupPosition, id);
        // Returning false leaves the click unhandled, so the list still expands or collapses the
        // group itself.
        return false;
    }
}
