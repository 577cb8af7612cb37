/*
 * Drives the whole app under Robolectric, with each test starting a fresh MainActivity and
 * destroying it afterwards. Screens are reached by activating menu items through tap, and time
 * passes by idling the main looper, which runs the layer's scheduled timer. spinTo fixes the
 * outcome by overwriting the engine's cards and clearing the spinning flags right after a spin.
 * Tests cover theme locking, spin charging and column stops, rule-line payouts, winning and losing
 * a level, and coin purchases.
 */
package com.galbenix.MegaCasinoSlotter2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.model.Transaction.PurchaseState;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> app;

    @Before
    public void start() { app = Robolectric.buildActivity(MainActivity.class).setup(); }

    @After
    public void stop() { app.destroy(); }

    static CCNode layer() {
        // Walks first children down from the running scene, past any transition wrapper, to the
        // first layer.
        CCNode node = CCDirector.sharedDirector().getRunningScene();
        while (!(node instanceof CCLayer)) node = node.getChildren().get(0);
        return node;
    }

    static CCNode last(CCNode node) { return node.getChildren().get(node.getChildren().size() - 1); }

    /**
     * Advancing the looper clock fires the timer ticks due in that span, e.g. 600 ms is 12 ticks
     * of 0.05 s.
     */
    static void idle(int ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    // the lobby's buy button, then a button per theme
    static GameLayer tap(int item) {
        ((CCMenuItemImage) layer().getChildren().get(1).getChildren().get(item)).activate();
        // Null means the tap left the lobby showing, as for a locked theme.
        return layer() instanceof GameLayer ? (GameLayer) layer() : null;
    }

    // the reels stop at once, on rows reading 1 2 3 4 5 but the top line
    static void spinTo(GameLayer game, int... top) {
        game.onSpin(null);
        // The cards are replaced after onSpin has accepted and charged the spin, so the round is
        // scored on this layout.
        game.m_engine.m_nArrCards = new int[][] {{1, 2, 3, 4, 5}, top, {1, 2, 3, 4, 5}, {1, 2, 3, 4, 5}};
        // A new boolean array is all false, so every column counts as stopped.
        game.m_engine.m_bSloting = new boolean[Engine.COL_];
        // One 0.05 s tick lets onTimer reach its scoring branch.
        idle(50);
    }

    @Test
    public void lobbyOpensUnlockedThemesOnly() {
        assertEquals(1000, Global.g_fCoin, 0);
        // tap(2) is theme 1, locked by default; tap(1) is theme 0.
        assertNull(tap(2));
        assertNotNull(tap(1));
    }

    @Test
    public void spinChargesOnceStopsColumnsInTurnAndPays() {
        GameLayer game = tap(1);
        for (int i = 0; i < 21; i++) game.onLines(null);
        game.onSpin(null);
        game.onSpin(null);
        game.onLines(null);
        // The second spin and the Lines press are refused while reels run, so one charge was
        // taken: 2 lines at bet 1.
        assertEquals(998, Global.g_fCoin, 0);
        // 600 ms is 12 ticks, so column 0 stopped at tick 10 while column 4, due at tick 50, still
        // spins.
        idle(600);
        assertFalse(game.m_engine.m_bSloting[0]);
        assertTrue(game.m_engine.m_bSloting[4]);
        idle(3000);
        assertFalse(game.m_engine.m_bStartSlot);
        assertEquals(998 + game.m_engine.m_fWinningCoin, Global.g_fCoin, 0);
        // Lines are still 2, so the spin costs 2 coins, more than the 1 left, and is refused.
        Global.g_fCoin = 1;
        game.onSpin(null);
        assertFalse(game.m_engine.m_bStartSlot);
    }

    @Test
    public void ruleLinesPay() {
        for (int[][] rule : Engine.nArrRules) {
            int columns = 0;
            // Sets bit cell[1] for each cell; 31 is bits 0 to 4, so each rule touches all five
            // columns.
            for (int[] cell : rule) columns |= 1 << cell[1];
            assertEquals(31, columns);
        }
        GameLayer game = tap(1);
        game.onLines(null);
        spinTo(game, 0, 0, 0, 0, 0);
        assertTrue(game.m_lblInfo.getString().endsWith("Win 1000\nLine 2: 5"));
    }

    @Test
    public void levelPassedUnlocksThemeAndBetThenNextTheme() {
        GameLayer game = tap(1);
        Global.g_fCoin = 2001;
        spinTo(game, 1, 2, 3, 4, 5);
        // After the level has ended, further spins are refused, so the total stays where the round
        // left it.
        game.onSpin(null);
        assertEquals(2100, Global.g_fCoin, 0);
        ((GameEndLayer) last(game)).onClose(null);
        ((CongratulationLayer) last(game)).onBackToGame(null);
        // Going back from the congratulation screen started the next theme.
        assertEquals(1, Global.g_nSelectedTheme);
        game = (GameLayer) layer();
        // One press now reaches bet index 1, so a second bet has been unlocked.
        game.onBet(null);
        assertEquals(1, game.m_engine.m_nBetIndex);
        // Restarting reloads Global from preferences, proving the unlocks were saved; target 3000
        // means one end game.
        stop();
        start();
        assertEquals(2, Global.g_nAvailableThemeCount);
        assertEquals(3000, Global.calculateTargetGameCoin());
    }

    @Test
    public void levelFailedLeadsBackToLobby() {
        GameLayer game = tap(1);
        Global.g_fCoin = 1;
        spinTo(game, 1, 2, 3, 4, 5);
        assertEquals(50, Global.g_fCoin, 0);
        ((GameEndLayer) last(game)).onClose(null);
        // A failed level returns to the lobby without unlocking a theme.
        assertTrue(layer() instanceof TitleLayer);
        assertEquals(1, Global.g_nAvailableThemeCount);
    }

    @Test
    public void buyingCoinsIsUnpaidUntilTheMarketReportsAPurchase() {
        // tap(0) is the buy button; the request by itself adds no coins.
        tap(0);
        BillingController.notifyPurchaseStateChanged("other", PurchaseState.PURCHASED);
        BillingController.notifyPurchaseStateChanged(MainActivity.COIN_ITEM_ID, PurchaseState.REFUNDED);
        // Running the main looper delivers any messages queued for MainActivity's handler.
        idle(0);
        assertEquals(1000, Global.g_fCoin, 0);
        BillingController.notifyPurchaseStateChanged(MainActivity.COIN_ITEM_ID, PurchaseState.PURCHASED);
        idle(0);
        // The restart shows the bought coins were saved, not only held in memory.
        stop();
        start();
        assertEquals(2000, Global.g_fCoin, 0);
    }
}
