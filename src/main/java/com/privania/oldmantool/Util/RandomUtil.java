/*
 * Returns random ints in an inclusive range.
 */
package com.privania.oldmantool.Util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * 随机数，包含min和max
     */
    public static int getRandomNum(int min, int max) {
        // For 1 and 6, nextInt(6) gives 0 to 5, so results run from 1 to 6.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
