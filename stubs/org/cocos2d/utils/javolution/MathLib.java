// Stand-in for cocos2d-android's javolution MathLib.
package org.cocos2d.utils.javolution;

import java.util.Random;

public class MathLib {
    private static Random random = new Random();

    public static int random(int first, int last) { return first + random.nextInt(last - first + 1); }
}
