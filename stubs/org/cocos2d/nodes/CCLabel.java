// Stand-in for cocos2d-android's CCLabel: keeps its text.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
    private String text;

    /**
     * Font and size go unused, unlike the library.
     */
    public static CCLabel makeLabel(String text, String font, float size) {
        CCLabel label = new CCLabel();
        label.text = text;
        return label;
    }

    public void setString(String text) { this.text = text; }

    public String getString() { return text; }

    public void setColor(ccColor3B color) { }
}
