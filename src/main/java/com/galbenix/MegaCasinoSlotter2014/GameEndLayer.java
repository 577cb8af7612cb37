/*
 * Builds the end-of-level result screen and applies its rewards in onEnter: it shows the level
 * number and the raised bet, pays a bonus, advances the level and bet counters and saves settings.
 * Reaching the target coin total also unlocks one more theme and sets m_bLevelPassed. onClose
 * reads that flag to either overlay CongratulationLayer on the same parent or fade back to
 * TitleLayer.
 */
package com.galbenix.MegaCasinoSlotter2014;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameEndLayer extends CCLayer {

    boolean m_bLevelPassed;

    @Override
    public void onEnter() {
        super.onEnter();
        CCSprite sprBg = CCSprite.sprite("game_result_bg.png");
        addChild(sprBg);
        sprBg.setScaleX(Global.scaleX);
        sprBg.setScaleY(Global.scaleY);
        sprBg.setPosition(Global.SCREEN_WIDTH/2.0f, Global.SCREEN_HEIGHT/2.0f);

        CCMenuItemImage btnClose = CCMenuItemImage.item("btnClose.png", "btnClose.png", this, "onClose");
        btnClose.setScaleX(Global.scaleX);
        btnClose.setScaleY(Global.scaleY);
        btnClose.setPosition(Global.iDevPixelX(387), Global.iDevPixelY(302));
        CCMenu menu = CCMenu.menu(btnClose);
        addChild(menu);
        menu.setPosition(CGPoint.zero());

        CCLabel lblLevel = CCLabel.makeLabel(String.format("%d", Global.g_nEndGameCount+1), "BOD_B.ttf", Global.iDevPixelX(38));
        addChild(lblLevel);
        lblLevel.setPosition(Global.SCREEN_WIDTH/2.0f, Global.iDevPixelY(204));
        lblLevel.setColor(ccColor3B.ccc3(255, 162, 0));

        CCLabel lblBet = CCLabel.makeLabel(String.format("Your max bet raised to %.2f", Global.fBets[Global.g_nAvailableBetCount]), "BOD_B.ttf", Global.iDevPixelX(18));
        addChild(lblBet);
        lblBet.setPosition(Global.SCREEN_WIDTH/2.0f, Global.iDevPixelY(148));
        lblBet.setColor(ccColor3B.ccc3(255, 204, 0));

        //target game coin calculation
        m_bLevelPassed = false;
        int nBonus = 50;
        int nTargetCoin = Global.calculateTargetGameCoin();
        // Compared before the bonus is added: with a target of 1000, 1000 coins passes with a 100
        // bonus, while 990 gets 50 and ends at 1040 without passing.
        if(nTargetCoin <= Global.g_fCoin){
            nBonus = 100;
            m_bLevelPassed = true;
            // The unlocked theme count stops at THEME_COUNT even when further levels are passed.
            Global.g_nAvailableThemeCount ++;
            if(Global.g_nAvailableThemeCount > Global.THEME_COUNT)
                Global.g_nAvailableThemeCount = Global.THEME_COUNT;
            Global.saveSettings();
        }
        CCLabel lblBonus = CCLabel.makeLabel(String.format("%d\ncoins", nBonus), "BOD_B.ttf", Global.iDevPixelX(26));
        addChild(lblBonus);
        lblBonus.setPosition(Global.SCREEN_WIDTH/2.0f, Global.iDevPixelY(62));

        Global.g_fCoin += nBonus;   //add bonus coin
        Global.g_nEndGameCount ++;  //level up
        Global.g_nAvailableBetCount ++; //increase bet index
        // Keeps the bet index valid for fBets: once it is at the last index, a further level
        // leaves it on the last bet.
        if(Global.g_nAvailableBetCount >= Global.fBets.length)
            Global.g_nAvailableBetCount = Global.fBets.length - 1;
        Global.saveSettings();
    }

    public void onClose(Object sender){
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        if(m_bLevelPassed && Global.g_nAvailableThemeCount <= Global.THEME_COUNT){
            //add congratulation layer
            parent_.addChild(new CongratulationLayer(), 10);
            removeFromParentAndCleanup(true);
        }else{
            // Cleared here because CongratulationLayer, which clears it on exit, is not shown on
            // this path.
            Global.g_bGameEnd = false;
            CCScene scene = CCScene.node();
            scene.addChild(new TitleLayer(), -1);
            CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, scene));
        }
    }

    @Override
    public void onExit(){
        this.removeAllChildren(true);
        CCTextureCache.sharedTextureCache().removeUnusedTextures();
        super.onExit();
    }
}
