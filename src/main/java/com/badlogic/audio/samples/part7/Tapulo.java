package com.badlogic.audio.samples.part7;

//Один найденный в песне пик (онсет): из него ForInput делает обычный, длинный или скользящий тапулос
public class Tapulo {

    /**
     * Which kind of note a peak becomes.
     */
    public enum Kind { SimpleTapulos, LongTapulos, SlidingTapulos }

    /**
     * Every peak starts as a simple tapulos.
     */
    public Kind type = Kind.SimpleTapulos;

    //Момент пика в сотых долях секунды
    public float time;

    //Сила пика
    public float weight;

    //Порядковый номер в списке, отсортированном по времени
    public int sortedIndex;

    public boolean excluded;
    public boolean excludedSlider;
    public boolean excludedEdge;
    public boolean isolated;
    public boolean gapAfter;
    public boolean selectedFirst;
    public boolean selectedSecond;

    /**
     * Time is in hundredths of a second, as TapuloAnalyzer produces it.
     */
    public Tapulo(float time, float weight) {
        this.time = time;
        this.weight = weight;
    }

    //Сравнение для слияния отобранных пиков: список после него должен идти по времени
    public int compareByTime(Tapulo other) {
        return Float.compare(other.time, this.time);
    }
}
