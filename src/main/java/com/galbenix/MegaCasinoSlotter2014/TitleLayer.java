/*
 * Shows the lobby with a background, a buy button and one button per theme. A theme button opens
 * the game scene with a fade, but only for themes already unlocked. The buy button asks the
 * billing manager for the coin item, and those coins arrive later through MainActivity's handler.
 */
package com.galbenix.MegaCasinoSlotter2014;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class TitleLayer extends CCLayer {

    @Override
    public void onEnter(){
        super.onEnter();
        CCSprite spr = CCSprite.sprite("title_bg.png");
        addChild(spr);
        spr.setScaleX(Global.scaleX);
        spr.setScaleY(Global.scaleY);
        spr.setPosition(Global.SCREEN_WIDTH/2.0f, Global.SCREEN_HEIGHT/2.0f);

        CCMenuItemImage btnBuy = CCMenuItemImage.item("btnBuy.png", "btnBuy.png", this, "onBuy");
        btnBuy.setPosition(Global.iDevPixelX(420), Global.iDevPixelY(290));
        // The buy button is the menu's first child, so theme i ends up at child index i + 1.
        CCMenu menu = CCMenu.menu(btnBuy);
        for(int i = 0; i < Global.THEME_COUNT; i++){
            String strFile = String.format("btnTheme%d.png", i);
            CCMenuItemImage btnTheme = CCMenuItemImage.item(strFile, strFile, this, "onTheme");
            btnTheme.setTag(i);
            // Themes sit 140 design pixels apart starting at x = 100: 100, 240, 380.
            btnTheme.setPosition(Global.iDevPixelX(100 + 140 * i), Global.iDevPixelY(150));
            menu.addChild(btnTheme);
        }
        addChild(menu);
        menu.setPosition(CGPoint.zero());
    }

    public void onTheme(Object sender){
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        int nTheme = ((CCNode)sender).getTag();
        // Themes at or above the unlocked count do nothing; with the default count of 1 only theme
        // 0 opens.
        if(nTheme >= Global.g_nAvailableThemeCount)
            return;
        Global.g_nSelectedTheme = nTheme;
        CCScene scene = CCScene.node();
        scene.addChild(new GameLayer(), -1);
        CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, scene));
    }

    public void onBuy(Object sender){
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        MainActivity.m_billingManager.Purchase(MainActivity.COIN_ITEM_ID);
    }

    @Override
    public void onExit(){
        this.removeAllChildren(true);
        CCTextureCache.sharedTextureCache().removeUnusedTextures();
        super.onExit();
    }
}
