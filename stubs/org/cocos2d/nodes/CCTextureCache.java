// Stand-in for cocos2d-android's CCTextureCache: opens each image, caches nothing.
package org.cocos2d.nodes;

import java.io.IOException;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    private static CCTextureCache cache = new CCTextureCache();

    public static CCTextureCache sharedTextureCache() { return cache; }

    public CCTexture2D addImage(String file) {
        try {
            CCDirector.sharedDirector().getActivity().getAssets().open(file).close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Returns a new texture each call; the library caches by file.
        return new CCTexture2D();
    }

    public void removeUnusedTextures() { }
}
