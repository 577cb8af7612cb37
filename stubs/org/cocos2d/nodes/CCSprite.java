// Stand-in for cocos2d-android's CCSprite: draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
    public static CCSprite sprite(String file) {
        CCSprite sprite = new CCSprite();
        sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(file));
        return sprite;
    }

    /**
     * Keeps no texture, unlike the library's sprite.
     */
    public void setTexture(CCTexture2D texture) { }
}
