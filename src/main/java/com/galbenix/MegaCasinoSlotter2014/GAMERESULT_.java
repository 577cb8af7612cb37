/*
 * Holds one winning rule line: its index and matched card count.
 */
package com.galbenix.MegaCasinoSlotter2014;

class GAMERESULT_{
    int nEqualCount;
    int nRuleLineIndex;
}
