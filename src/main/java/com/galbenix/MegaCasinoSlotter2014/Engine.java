package com.galbenix.MegaCasinoSlotter2014;

import java.util.Vector;

import org.cocos2d.utils.javolution.MathLib;

/**
 * Slot state: a ROW_ x COL_ card grid indexed [row][column], per-column spin offsets, and payline
 * scoring.
 */
public class Engine {
    static      public final int COL_ = 5;
    static      public final int CARD_COUNT = 8;
    static      public final int ROW_ = 4;
    static      public final int RULE_LINE_COUNT = 20;
    //each rule line is a list of {row, column} cells
    static      public int  nArrRules[][][] = {
            {{2, 0}, {2, 1}, {2, 2}, {2, 3}, {2, 4}},       //second line
            {{1, 0}, {1, 1}, {1, 2}, {1, 3}, {1, 4}},       //top line
            {{3, 0}, {3, 1}, {3, 2}, {3, 3}, {3, 4}},       //bottom line
            {{1, 0}, {2, 1}, {3, 2}, {2, 3}, {1, 4}},       //W Shape
            {{3, 0}, {2, 1}, {1, 2}, {2, 3}, {3, 4}},       //M Shape
            {{1, 0}, {1, 1}, {2, 2}, {1, 3}, {1, 4}},       //top line with the exclamation
            {{3, 0}, {3, 1}, {2, 2}, {3, 3}, {3, 4}},       //bottom line with the exclamation
            {{2, 0}, {1, 1}, {1, 2}, {1, 3}, {2, 4}},       //top line with the arc
            {{2, 0}, {3, 1}, {3, 2}, {3, 3}, {2, 4}},       //bottom line with the arc
            {{2, 0}, {3, 1}, {2, 2}, {1, 3}, {2, 4}},        //the top line starting from middle and ending with the bottom line
            {{2, 4}, {3, 3}, {2, 2}, {1, 1}, {2, 0}},       //the bottom line starting from middle and ending with the top line
            {{3, 4}, {3, 3}, {2, 2}, {1, 1}, {1, 0}},       //the bottom line starting from end and ending with the top line
            {{1, 4}, {1, 3}, {2, 2}, {3, 1}, {3, 0}},       //the top line starting from end and ending with the bottom line
            {{3, 4}, {2, 3}, {2, 2}, {1, 1}, {3, 0}},       //six shape from bottom
            {{1, 4}, {2, 3}, {2, 2}, {2, 1}, {1, 0}},       //six shape from top
            {{3, 4}, {2, 3}, {3, 2}, {2, 1}, {3, 0}},       //W shape from bottom
            {{1, 4}, {2, 3}, {1, 2}, {2, 1}, {1, 0}},       //M shape from top
            {{2, 4}, {2, 3}, {1, 2}, {2, 1}, {2, 0}},       //top line with two M shapes
            {{2, 4}, {2, 3}, {3, 2}, {2, 1}, {2, 0}},       //bottom line with two W shapes
            {{2, 4}, {1, 3}, {2, 2}, {1, 1}, {2, 0}},       //top line with two v shapes
    };

    public Engine() {
        for(int i = 0; i < COL_; i++){
            InitCardStartPosY(i);
            m_bSloting[i] = false;
        }
        m_nArrCards = new int[ROW_][];
        for(int i = 0; i < ROW_; i++){
            m_nArrCards[i] = new int[COL_];
            for(int j = 0; j < COL_; j++){
                m_nArrCards[i][j] = MathLib.random(0, CARD_COUNT - 1);
            }
        }
        // Starts with one payline and the first bet value.
        m_nRuleLineCount = 1;
        m_nBetIndex = 0;


    }

    void    SetCardBetweenY(float fBetweenY){
        m_fBetweenY = fBetweenY;
    }

    void InitCardStartPosY(int nColIndex){
        m_fMovingY[nColIndex] = 0;
    }

    /**
     * One animation step. A column moves while spinning, or while an offset is still pending, so a
     * stopped column finishes its partial move. Each step adds 30 device pixels. Once the offset
     * reaches m_fBetweenY, the column shifts down one row and a random card enters row 0.
     */
    void ProcessSlot(){
        for(int i = 0; i < COL_; i++){
            if(m_fMovingY[i] != 0 || m_bSloting[i]){
                m_fMovingY[i] += Global.iDevPixelY(30);
                if(m_fMovingY[i] >= m_fBetweenY){
                    // Bottom-up so each card is copied before it is overwritten. The bottom card
                    // is dropped.
                    for(int k = ROW_ - 2; k >=0; k--){
                        m_nArrCards[k+1][i] = m_nArrCards[k][i];
                    }
                    m_nArrCards[0][i] = MathLib.random(0, CARD_COUNT - 1);
                    InitCardStartPosY(i);
                }
            }
        }
    }

    boolean isStopAllSlots(){
        boolean bIsStop = true;
        for(int i = 0; i < COL_; i++){
            bIsStop = bIsStop && (!m_bSloting[i]);
        }
        return bIsStop;
    }

    /**
     * Set through SetCardBetweenY before spinning; while it is 0, every step shifts a card.
     */
    float   m_fBetweenY;
    float   m_fWinningCoin;
    Vector<GAMERESULT_> m_vecGameResult = new Vector<GAMERESULT_>();
    float   m_fMovingY[] = new float[COL_];
    boolean m_bSloting[] = new boolean[COL_];
    /**
     * Indexed [card type][run length - 1]. A 0 entry pays nothing: card 4 needs a run of 3, which
     * pays 20.
     */
    int     nCardsScore[][] = {
            {0, 5, 50, 250, 1000},
            {0, 4, 40, 200, 500},
            {0, 3, 30, 150, 300},
            {0, 3, 25, 100, 200},
            {0, 0, 20, 75,  150},
            {0, 0, 15, 50,  100},
            {0, 0, 10, 30,  80 },
            {0, 0, 5,  20,  60 },
    };
    boolean m_bStartSlot;
    int     m_nRuleLineCount;
    int     m_nBetIndex;
    public int[][] m_nArrCards;

    //compare cards and calculate the winning coins
    void    CompareCards(){
        m_fWinningCoin = 0;
        m_bStartSlot = false;
        // m_nRuleLineCount must not exceed RULE_LINE_COUNT, the number of rows in nArrRules.
        for(int i = 0; i < m_nRuleLineCount; i++){
            int nCardType = -1;
            // A run starts at a line's first cell and ends at the first mismatch. nCardType stays
            // -1 unless at least one pair matched.
            int nEqualCount = 1;
            //compare current rule line cards type
            for(int k = 0; k < COL_-1; k++){
                int nFirstType = m_nArrCards[nArrRules[i][k][0]][nArrRules[i][k][1]];
                int nSecondType = m_nArrCards[nArrRules[i][k+1][0]][nArrRules[i][k+1][1]];
                if(nFirstType == nSecondType){
                    nEqualCount++;
                    nCardType = nFirstType;
                }else{
                    break;
                }
            }
            if(nEqualCount > 1 && nCardType > -1 && nCardsScore[nCardType][nEqualCount-1] > 0){
                GAMERESULT_ result = new GAMERESULT_();
                result.nRuleLineIndex = i;
                result.nEqualCount = nEqualCount;
                m_vecGameResult.add(result);
                // Example: card 0 matching across all five cells pays 1000 times the selected bet.
                m_fWinningCoin += nCardsScore[nCardType][nEqualCount-1] * Global.fBets[m_nBetIndex];
            }
        }
        // Winnings go straight into the global balance.
        Global.g_fCoin += m_fWinningCoin;
    }
}
