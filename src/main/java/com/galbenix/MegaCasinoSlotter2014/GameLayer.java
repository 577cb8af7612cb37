/*
 * Runs the slot game screen: it builds a grid of card sprites over a themed background, three
 * buttons and an info label, then drives an Engine from a 0.05-second timer. onSpin charges the
 * line count times the current bet from the shared coin total, clears the last results and marks
 * every column as spinning. onTimer then advances the engine each tick and halts one column every
 * ten ticks. Once all columns have stopped and no column is offset, it scores the cards, saves
 * settings and may end the game. Each handler finishes with updateView, which copies engine state
 * into the sprites and label.
 */
package com.galbenix.MegaCasinoSlotter2014;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class GameLayer extends CCLayer {

    Engine      m_engine = new Engine();
    /**
     * Indexed [row][column], the same layout as the engine's m_nArrCards, while m_fMovingY is
     * indexed by column alone.
     */
    CCSprite    m_sprCards[][] = new CCSprite[Engine.ROW_][Engine.COL_];
    CCLabel     m_lblInfo;
    /**
     * Counts timer ticks since the last accepted spin; onSpin resets it and onTimer uses it to
     * pick which column to stop.
     */
    int         m_nTicks;

    @Override
    public void onEnter(){
        super.onEnter();
        // The theme chosen in the lobby picks the background image, e.g. theme 1 loads
        // game_bg1.png.
        CCSprite spr = CCSprite.sprite(String.format("game_bg%d.png", Global.g_nSelectedTheme));
        addChild(spr);
        spr.setScaleX(Global.scaleX);
        spr.setScaleY(Global.scaleY);
        spr.setPosition(Global.SCREEN_WIDTH/2.0f, Global.SCREEN_HEIGHT/2.0f);

        for(int i = 0; i < Engine.ROW_; i++){
            for(int j = 0; j < Engine.COL_; j++){
                // Every cell starts on card0.png; the updateView call at the end of onEnter swaps
                // in the engine's cards.
                m_sprCards[i][j] = CCSprite.sprite("card0.png");
                addChild(m_sprCards[i][j]);
            }
        }
        // Gives the engine the same 60-pixel row step, scaled, that updateView uses to place rows.
        m_engine.SetCardBetweenY(Global.iDevPixelY(60));

        // Handlers are named by string, so these names must match the public methods onSpin,
        // onLines and onBet exactly.
        CCMenuItemImage btnSpin = CCMenuItemImage.item("btnSpin.png", "btnSpin.png", this, "onSpin");
        btnSpin.setPosition(Global.iDevPixelX(420), Global.iDevPixelY(30));
        CCMenuItemImage btnLines = CCMenuItemImage.item("btnLines.png", "btnLines.png", this, "onLines");
        btnLines.setPosition(Global.iDevPixelX(60), Global.iDevPixelY(30));
        CCMenuItemImage btnBet = CCMenuItemImage.item("btnBet.png", "btnBet.png", this, "onBet");
        btnBet.setPosition(Global.iDevPixelX(180), Global.iDevPixelY(30));
        CCMenu menu = CCMenu.menu(btnSpin, btnLines, btnBet);
        addChild(menu);
        // A zero menu origin makes the button positions above absolute screen coordinates.
        menu.setPosition(CGPoint.zero());

        m_lblInfo = CCLabel.makeLabel("", "BOD_B.ttf", Global.iDevPixelX(14));
        addChild(m_lblInfo);
        m_lblInfo.setPosition(Global.SCREEN_WIDTH/2.0f, Global.iDevPixelY(300));
        updateView();
        // 0.05 s gives 20 ticks per second, so the ten-tick column stops in onTimer come half a
        // second apart.
        schedule("onTimer", 0.05f);
    }

    void updateView(){
        for(int i = 0; i < Engine.ROW_; i++){
            for(int j = 0; j < Engine.COL_; j++){
                // The card value picks the image, e.g. value 3 loads card3.png.
                m_sprCards[i][j].setTexture(CCTextureCache.sharedTextureCache().addImage(String.format("card%d.png", m_engine.m_nArrCards[i][j])));
                // Column j sits at x = 80 + 80j and row i at y = 290 - 60i design pixels, shifted
                // down by that column's offset, e.g. row 0 of column 2 is at (240, 290 - offset).
                m_sprCards[i][j].setPosition(Global.iDevPixelX(80 + 80 * j), Global.iDevPixelY(290 - 60 * i) - m_engine.m_fMovingY[j]);
            }
        }
        // Bet shows the coin value fBets[m_nBetIndex], not the index, e.g. index 2 shows Bet 5.
        String str = String.format("Coin %.0f  Lines %d  Bet %.0f  Win %.0f", Global.g_fCoin, m_engine.m_nRuleLineCount, Global.fBets[m_engine.m_nBetIndex], m_engine.m_fWinningCoin);
        for(GAMERESULT_ result : m_engine.m_vecGameResult)
            str += String.format("\nLine %d: %d", result.nRuleLineIndex + 1, result.nEqualCount);
        m_lblInfo.setString(str);
    }

    public void onSpin(Object sender){
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        // e.g. 3 lines at bet index 2 (5 coins) cost 15.
        float fCost = m_engine.m_nRuleLineCount * Global.fBets[m_engine.m_nBetIndex];
        // Refuses a spin while reels run, after game end, or when coins cannot cover the cost; the
        // click sound has already played.
        if(m_engine.m_bStartSlot || Global.g_bGameEnd || Global.g_fCoin < fCost)
            return;
        Global.g_fCoin -= fCost;
        m_engine.m_vecGameResult.clear();
        for(int i = 0; i < Engine.COL_; i++)
            m_engine.m_bSloting[i] = true;
        m_engine.m_bStartSlot = true;
        m_nTicks = 0;
        updateView();
    }

    public void onLines(Object sender){
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        // Lines and bet are locked during a spin because onSpin has already charged the old cost.
        if(m_engine.m_bStartSlot)
            return;
        // Cycles the count through 1..RULE_LINE_COUNT, wrapping from the maximum back to 1 and
        // never to 0.
        m_engine.m_nRuleLineCount = m_engine.m_nRuleLineCount % Engine.RULE_LINE_COUNT + 1;
        updateView();
    }

    public void onBet(Object sender){
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        if(m_engine.m_bStartSlot)
            return;
        // Only the first g_nAvailableBetCount entries of fBets are offered; with the stored
        // default of 1 the index stays 0.
        m_engine.m_nBetIndex = (m_engine.m_nBetIndex + 1) % Global.g_nAvailableBetCount;
        updateView();
    }

    public void onTimer(float dt){
        if(!m_engine.m_bStartSlot)
            return;
        m_engine.ProcessSlot();
        //stop the columns one after another
        m_nTicks++;
        // Every tenth tick stops column ticks/10 - 1, e.g. tick 30 stops column 2; the upper bound
        // keeps the index below COL_.
        if(m_nTicks % 10 == 0 && m_nTicks <= 10 * Engine.COL_)
            m_engine.m_bSloting[m_nTicks / 10 - 1] = false;
        // Scoring also waits until every column's offset is exactly 0.
        boolean bMoving = false;
        for(float fMovingY : m_engine.m_fMovingY)
            bMoving = bMoving || fMovingY != 0;
        if(m_engine.isStopAllSlots() && !bMoving){
            m_engine.CompareCards();
            Global.saveSettings();
            // Ends on reaching the target, 2000 plus 1000 per saved end game, or when coins fall
            // below the smallest bet of 1.
            if(Global.g_fCoin >= Global.calculateTargetGameCoin() || Global.g_fCoin < Global.fBets[0]){
                Global.g_bGameEnd = true;
                // z 10 puts the end overlay above the layer's other children.
                addChild(new GameEndLayer(), 10);
            }
        }
        updateView();
    }

    @Override
    public void onExit(){
        this.removeAllChildren(true);
        CCTextureCache.sharedTextureCache().removeUnusedTextures();
        super.onExit();
    }
}
