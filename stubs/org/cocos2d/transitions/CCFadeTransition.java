// Stand-in for cocos2d-android's CCFadeTransition: no fade.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCScene {
    public CCFadeTransition(float duration, CCScene scene) { addChild(scene); }
}
