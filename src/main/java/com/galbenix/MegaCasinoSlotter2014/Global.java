/*
 * Holds the app-wide state every screen reads: screen size and its scale against a 480x320 design
 * layout, the coin total, theme and bet unlocks, and the end-game count. init must run first; it
 * fills these from the "settings" preferences with defaults of 1000 coins, one theme, one bet and
 * zero end games, and saveSettings writes the same four values back.
 */
package com.galbenix.MegaCasinoSlotter2014;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import org.cocos2d.nodes.CCDirector;

public class Global {
    public enum _EFFECT_ID { E_CLICK }

    public static final int THEME_COUNT = 3;
    /**
     * Bet values in coins, picked by a bet index.
     */
    public static final float fBets[] = {1, 2, 5, 10, 20, 50, 100};
    public static float SCREEN_WIDTH, SCREEN_HEIGHT, scaleX, scaleY;
    public static float g_fCoin;
    public static int g_nSelectedTheme, g_nAvailableThemeCount, g_nAvailableBetCount, g_nEndGameCount;
    public static boolean g_bGameEnd;
    static SharedPreferences m_prefs;

    public static void init(Context context){
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
        SCREEN_HEIGHT = context.getResources().getDisplayMetrics().heightPixels;
        // e.g. a 960x640 screen gives scale 2, so iDevPixelX(420) returns 840.
        scaleX = SCREEN_WIDTH / 480;
        scaleY = SCREEN_HEIGHT / 320;
        m_prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        g_fCoin = m_prefs.getFloat("coin", 1000);
        g_nAvailableThemeCount = m_prefs.getInt("theme_count", 1);
        g_nAvailableBetCount = m_prefs.getInt("bet_count", 1);
        g_nEndGameCount = m_prefs.getInt("end_game_count", 0);
        g_bGameEnd = false;
    }

    public static void saveSettings(){
        m_prefs.edit().putFloat("coin", g_fCoin).putInt("theme_count", g_nAvailableThemeCount)
                .putInt("bet_count", g_nAvailableBetCount).putInt("end_game_count", g_nEndGameCount).commit();
    }

    public static int calculateTargetGameCoin(){
        return 2000 + 1000 * g_nEndGameCount;
    }

    public static float iDevPixelX(float x){
        return x * scaleX;
    }

    public static float iDevPixelY(float y){
        return y * scaleY;
    }

    /**
     * The id is not used; every call plays the system key-click sound through the director's
     * activity.
     */
    public static void playSystemEffect(_EFFECT_ID id){
        ((AudioManager) CCDirector.sharedDirector().getActivity().getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
