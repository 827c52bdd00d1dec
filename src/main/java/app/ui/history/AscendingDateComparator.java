/*
 * Sorts TransactionHistory items oldest first by getDateTimeMills; an element of any other type
 * throws ClassCastException in the cast.
 */
package app.ui.history;

import com.valbelix.nbcbearing.models.TransactionHistory;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AscendingDateComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o1, T o2) {
        return ComparisonsKt.compareValues(((TransactionHistory) o1).getDateTimeMills(), ((TransactionHistory) o2).getDateTimeMills());
    }
}
