/*
 * Copies a collection into a new list that drops nulls and keeps the other elements in iteration
 * order, duplicates included.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtil {

    private static final char[] hexDigits = "0123456789abcdef".toCharArray();

    private static final char [] scratch = new char[64];

    /**
     * A null collection fails at in.size(); an empty or all-null input gives an empty list.
     */
    public static <T> List<T> nonNullList(Collection<T> in) {
        final List<T> out = new ArrayList<>(in.size());
        for (T item : in) {
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }

}
