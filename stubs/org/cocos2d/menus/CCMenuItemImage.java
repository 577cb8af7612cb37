// Stand-in for cocos2d-android's CCMenuItemImage: activate() does what a tap does.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCNode {
    private Object target;
    private String selector;

    public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
        CCMenuItemImage item = new CCMenuItemImage();
        item.addChild(CCSprite.sprite(normal));
        item.addChild(CCSprite.sprite(selected));
        item.target = target;
        item.selector = selector;
        return item;
    }

    /**
     * No enabled check here; the library skips disabled items.
     */
    public void activate() {
        try {
            target.getClass().getMethod(selector, Object.class).invoke(target, this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
