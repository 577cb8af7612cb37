// Stand-in for cocos2d-android's CCNode: keeps the node tree, draws nothing.
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;

public class CCNode {
    protected CCNode parent_;
    private List<CCNode> children = new ArrayList<>();
    private boolean running;
    private int tag;

    public List<CCNode> getChildren() { return children; }

    public void addChild(CCNode child) { addChild(child, 0); }

    /**
     * Ignores z, which the library uses for draw order.
     */
    public void addChild(CCNode child, int z) {
        children.add(child);
        child.parent_ = this;
        if (running) child.onEnter();
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        parent_.children.remove(this);
        parent_ = null;
        if (running) onExit();
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : new ArrayList<>(children)) child.removeFromParentAndCleanup(cleanup);
    }

    public void onEnter() {
        running = true;
        for (CCNode child : new ArrayList<>(children)) child.onEnter();
    }

    public void onExit() {
        running = false;
        for (CCNode child : new ArrayList<>(children)) child.onExit();
    }

    /**
     * Runs on the main looper and passes the interval, not measured elapsed time, as dt.
     */
    public void schedule(String selector, float interval) {
        long ms = (long) (interval * 1000);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!running) return;
                try {
                    CCNode.this.getClass().getMethod(selector, float.class).invoke(CCNode.this, interval);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                handler.postDelayed(this, ms);
            }
        }, ms);
    }

    /**
     * Positions and scales are discarded, unlike the library's node.
     */
    public void setPosition(float x, float y) { }

    public void setPosition(CGPoint point) { }

    public void setScaleX(float scale) { }

    public void setScaleY(float scale) { }

    public void setTag(int tag) { this.tag = tag; }

    public int getTag() { return tag; }
}
