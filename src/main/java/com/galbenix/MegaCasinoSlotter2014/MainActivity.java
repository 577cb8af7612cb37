/*
 * Starts the app: it attaches the cocos2d director to a GL view, loads Global settings, starts
 * billing and opens the title scene. A main-looper handler receives billing messages. When billing
 * is reported supported it restores transactions, and a purchased state for the coin item adds
 * 1000 coins and saves at once. onDestroy shuts billing down and ends the director.
 */
package com.galbenix.MegaCasinoSlotter2014;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import net.robotmedia.billing.model.Transaction;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity {
    public static final String COIN_ITEM_ID = "coins_1000";
    /**
     * Static so TitleLayer can start a purchase through it.
     */
    static BillingManager m_billingManager;

    private Handler m_handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == BillingManager.BM_MSG_BILLING_CHECKED && (Boolean) msg.obj){
                m_billingManager.RestoreTransactions();
            }else if(msg.what == BillingManager.BM_MSG_STATE_CHANGE){
                Map<?, ?> payload = (Map<?, ?>) msg.obj;
                // Other items, and other states such as a refund, leave coins unchanged.
                if(COIN_ITEM_ID.equals(payload.get("item_id")) && payload.get("state") == Transaction.PurchaseState.PURCHASED){
                    Global.g_fCoin += 1000;
                    Global.saveSettings();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CCGLSurfaceView view = new CCGLSurfaceView(this);
        setContentView(view);
        CCDirector.sharedDirector().attachInView(view);
        Global.init(this);
        m_billingManager = new BillingManager(this, m_handler);
        m_billingManager.Init();
        CCScene scene = CCScene.node();
        scene.addChild(new TitleLayer(), -1);
        CCDirector.sharedDirector().runWithScene(scene);
    }

    @Override
    protected void onDestroy() {
        m_billingManager.DeInit();
        CCDirector.sharedDirector().end();
        super.onDestroy();
    }
}
