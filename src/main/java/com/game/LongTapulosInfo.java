package com.game;

public class LongTapulosInfo {


    //Момент начала тапа (в результатах генератора -- пауза перед ним)
    public float startTime;

    //Продолжительность долгого тапа
    public float timeSize;

    public LongTapulosInfo() {

    }

    public LongTapulosInfo(float startTime, float timeSize) {

        this.startTime = startTime;
        this.timeSize = timeSize;

    }

}
