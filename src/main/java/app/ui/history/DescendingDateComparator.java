/*
 * Sorts TransactionHistory items newest first by comparing the second argument's getDateTimeMills
 * against the first's; other types throw ClassCastException.
 */
package app.ui.history;

import com.valbelix.nbcbearing.models.TransactionHistory;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingDateComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o1, T o2) {
        return ComparisonsKt.compareValues(((TransactionHistory) o2).getDateTimeMills(), ((TransactionHistory) o1).getDateTimeMills());
    }
}
