// Stand-in for cocos2d-android's CCTexture2D: an empty texture.
package org.cocos2d.opengl;

public class CCTexture2D {
}
