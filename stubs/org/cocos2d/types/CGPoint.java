// Stand-in for cocos2d-android's CGPoint.
package org.cocos2d.types;

public class CGPoint {
    public static CGPoint zero() { return new CGPoint(); }
}
