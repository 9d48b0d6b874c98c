package com.obmebex.gdx.util;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Random numbers and picks from one shared generator.
 */
public class RandomUtil {

    public static final Random random = new Random();

    /** A random entry of list, or null when it is empty. */
    public static <T> T pick(List<T> list) {
        return list.isEmpty() ? null : list.get(random.nextInt(list.size()));
    }

    /** A random entry of array, or null when it is empty. */
    public static <T> T pickFromArray(T[] array) {
        return array.length == 0 ? null : array[random.nextInt(array.length)];
    }

    /** A number from min to max, max included when inclusive. */
    public static int randomBetween(int min, int max, boolean inclusive) {
        int span = max - min + (inclusive ? 1 : 0);
        return span <= 0 ? min : min + random.nextInt(span);
    }

    /** An index from start (included) to end (excluded). */
    public static int randomIndex(int start, int end) {
        return randomBetween(start, end, false);
    }

    /** A number from 0 (included) to max (excluded). */
    public static float randomFloat(float max) {
        return random.nextFloat() * max;
    }

    /** A number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return randomBetween(min, max, true);
    }

    public static void shuffle(List<?> list) {
        Collections.shuffle(list, random);
    }
}
