package com.obmebex.gdx.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Random subsets of lists. Every returned list is a new ArrayList the caller may change.
 */
public class CollectionUtil {

    /** count distinct entries of list in random order (all of them when list is shorter). */
    public static <T> List<T> randomSubset(List<T> list, int count) {
        List<T> pool = new ArrayList<T>(list);
        Collections.shuffle(pool, RandomUtil.random);
        return new ArrayList<T>(pool.subList(0, Math.min(count, pool.size())));
    }

    /**
     * count entries holding every entry of required, the rest drawn from list (never repeating an
     * entry), in random order.
     */
    public static <T> List<T> randomSubsetWith(List<T> list, int count, List<T> required) {
        List<T> result = new ArrayList<T>();
        for (T item : required) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        List<T> rest = new ArrayList<T>(list);
        rest.removeAll(result);
        result.addAll(randomSubset(rest, count - result.size()));
        Collections.shuffle(result, RandomUtil.random);
        return result;
    }

    /** count distinct entries of list that are not in excluded, in random order. */
    public static <T> List<T> randomSubsetWithout(List<T> list, int count, List<T> excluded) {
        List<T> rest = new ArrayList<T>();
        for (T item : list) {
            if (!excluded.contains(item) && !rest.contains(item)) {
                rest.add(item);
            }
        }
        return randomSubset(rest, count);
    }

    public static void shuffle(List<?> list) {
        Collections.shuffle(list, RandomUtil.random);
    }
}
