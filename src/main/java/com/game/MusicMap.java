/*
 * Groups three three-dimensional arrays of tapulos info and pause values.
 */
package com.game;

public class MusicMap {


    public LongTapulosInfo[][][] arrayOfInfoForAllTapulos;
    public Float[][][] arrayOfPausesForAllTapulosMap;

    public Float[][][] arrayOfPausesForSlidingTapulosMap;


}
