/*
 * Search text listener that ignores submits and edits, returning false so the SearchView keeps its
 * default handling.
 */
package app.common;

import androidx.appcompat.widget.SearchView;

public class NoOpQueryListener implements SearchView.OnQueryTextListener {
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
