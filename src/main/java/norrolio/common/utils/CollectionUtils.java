/*
 * Filters a list into a new list holding, in source order, the elements a Predicate accepts. Also
 * compares two collections for order-sensitive equality. The Selector interface declares no
 * methods.
 */
package norrolio.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {


    public interface Predicate<T> {
        boolean accpet(T i);
    }

    public interface Selector<T,E> {
    }

    private static <T> void where(Collection<T> source, Collection<T> target, Predicate<T> predicate) {
        for (T element : source) {
            if (predicate.accpet(element)) {
                target.add(element);
            }
        }
    }

    public static <T> List<T> where(List<T> collection, Predicate<T> predicate) {
        List<T> result = new ArrayList<T>();
        where(collection, result, predicate);

        return result;


    }

    public static <T> boolean collectionsEqual(Collection<T> one, Collection<T> another) {
        // Two nulls count as equal, and a single null is never equal. Otherwise elements are
        // compared pairwise in iteration order with Arrays.deepEquals, so [1,2] and [2,1] differ
        // and nested arrays are compared by content.
        return (one == null && another == null) || (one != null && another != null && Arrays.deepEquals(one.toArray(), another.toArray()));
    }
}
