package com.obmebex.gdx.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtil {

    /** The numbers from start up to end, end included when inclusive. */
    public static List<Integer> createRange(int start, int end, boolean inclusive) {
        List<Integer> result = new ArrayList<Integer>();
        int last = inclusive ? end : end - 1;
        for (int i = start; i <= last; i++) {
            result.add(i);
        }
        return result;
    }

    /**
     * Moves every entry of list to another place (a rotation by a random step), so no entry keeps
     * its position; lists shorter than two stay as they are.
     */
    public static void reorder(List<Integer> list) {
        if (list.size() > 1) {
            Collections.rotate(list, RandomUtil.randomBetween(1, list.size(), false));
        }
    }
}
