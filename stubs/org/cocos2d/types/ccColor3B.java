// Stand-in for cocos2d-android's ccColor3B: an empty colour.
package org.cocos2d.types;

public class ccColor3B {
    public static ccColor3B ccc3(int r, int g, int b) { return new ccColor3B(); }
}
