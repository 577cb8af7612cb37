/*
 * Shows the congratulation screen, a full-screen background with a two-button menu built each time
 * the layer enters. Back-to-game moves Global.g_nSelectedTheme to the next theme and opens a fresh
 * GameLayer, while back-to-lobby opens TitleLayer; both play the click sound and fade over half a
 * second. On exit it clears Global.g_bGameEnd, drops its children and purges textures no longer
 * used.
 */
package com.galbenix.MegaCasinoSlotter2014;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class CongratulationLayer extends CCLayer {

    @Override
    public void onEnter(){
        super.onEnter();
        //background
        CCSprite spr = CCSprite.sprite("congratulation_bg.png");
        addChild(spr);
        spr.setScaleX(Global.scaleX);
        spr.setScaleY(Global.scaleY);
        spr.setPosition(Global.SCREEN_WIDTH/2.0f, Global.SCREEN_HEIGHT/2.0f);

        CCMenuItemImage btnBackToGame = CCMenuItemImage.item("btnBackToGame.png", "btnBackToGame.png", this, "onBackToGame");
        btnBackToGame.setScaleX(Global.scaleX);
        btnBackToGame.setScaleY(Global.scaleY);
        btnBackToGame.setPosition(Global.iDevPixelX(150), Global.iDevPixelY(41));

        CCMenuItemImage btnBackToLobby = CCMenuItemImage.item("btnBackToLobby.png", "btnBackToLobby.png", this, "onBackToLobby");
        btnBackToLobby.setScaleX(Global.scaleX);
        btnBackToLobby.setScaleY(Global.scaleY);
        btnBackToLobby.setPosition(Global.iDevPixelX(330), Global.iDevPixelY(41));

        CCMenu menu = CCMenu.menu(btnBackToGame, btnBackToLobby);
        addChild(menu);
        // CCMenu sits at the screen centre by default; moving it to zero lets the item positions
        // above act as layer coordinates.
        menu.setPosition(CGPoint.zero());
    }

    public void onBackToGame(Object sender){
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        Global.g_nSelectedTheme++;
        // Clamps to the last theme: if THEME_COUNT were 5 and the index 4, the increment gives 5
        // and is set back to 4, so the final theme replays.
        if(Global.g_nSelectedTheme >= Global.THEME_COUNT)
            Global.g_nSelectedTheme = Global.THEME_COUNT - 1;
        CCScene scene = CCScene.node();
        scene.addChild(new GameLayer(), -1);
        CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, scene));
    }

    public void onBackToLobby(Object sender){
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        CCScene scene = CCScene.node();
        scene.addChild(new TitleLayer(), -1);
        CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, scene));
    }

    @Override
    public void onExit(){
        Global.g_bGameEnd = false;
        this.removeAllChildren(true);
        // Runs after the children are removed so their textures count as unused and get freed.
        CCTextureCache.sharedTextureCache().removeUnusedTextures();
        super.onExit();
    }
}
