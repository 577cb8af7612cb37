// Stand-in for cocos2d-android's CCDirector: runs scenes, draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import org.cocos2d.layers.CCScene;

public class CCDirector {
    private static CCDirector director = new CCDirector();
    private Activity activity;
    private CCScene scene;

    public static CCDirector sharedDirector() { return director; }

    public void attachInView(View view) { activity = (Activity) view.getContext(); }

    public Activity getActivity() { return activity; }

    public void runWithScene(CCScene scene) { replaceScene(scene); }

    /**
     * Swaps immediately; the library switches on the next frame.
     */
    public void replaceScene(CCScene newScene) {
        end();
        scene = newScene;
        scene.onEnter();
    }

    public CCScene getRunningScene() { return scene; }

    public void end() {
        if (scene != null) scene.onExit();
        scene = null;
    }
}
