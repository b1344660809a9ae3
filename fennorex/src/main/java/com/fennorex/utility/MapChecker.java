/*
 * Declares one test of whether a map id belongs to a board.
 */
package com.fennorex.utility;

public interface MapChecker {
    boolean isBoardMap(int map);
}
