/*
 * Builds a four-lane note map from analysed audio peaks and can also record one from key presses.
 * createAndWriteMusicMap first tries to read a cached MusicMap JSON; on a miss it runs
 * TapuloAnalyzer.extractTapulos and pushes the result through a fixed chain: edge trimming, two
 * weighted spacing selections, gap-based marking in GETpEAKSfRomBadlogicOld, two slider passes,
 * two long passes and lane assignment in addingElements. Each stage changes flags or kinds on the
 * shared Tapulo objects and hands a shorter filtered list to the next. Lane assignment fills the
 * three per-lane lists, which the pause generators turn into the MusicMap that is then written
 * back as JSON. As an InputProcessor, keyDown and keyUp fill the same lists, stamped with the
 * value last passed to setTimer.
 */
package com.game;

import com.renbezo.musiceggbeater.LayoutConstants;
import com.badlogic.audio.samples.part7.Tapulo;
import com.badlogic.audio.samples.part7.TapuloAnalyzer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

//для вывода опорных точек, времени начала и конца длинных тапулосов, времени начала скользки
public class ForInput implements InputProcessor
{
    /**
     * Minimum time spacing between two kept peaks in the first and second filtration, indexed by
     * hardness; only the values 0, 1 and 2 have an entry here, so hardness must stay in that range
     * whenever the filtrations run.
     */
    private static final float deltatimeForHardness[] = new float[]{50, 30, 7};

    /**
     * Difficulty index: 0 selects the looser spacing constants in every stage and any other value
     * the tighter ones; it also indexes deltatimeForHardness and LayoutConstants.fallTimes, and it
     * is part of the cache file name, so each difficulty reads and writes its own map.
     */
    private int hardness;

    /**
     * Track length read by beginingFiltrationsFromDelitingInStartAndInTheEnd: at 20 or below, edge
     * trimming is skipped; above 20, the end border becomes (lengOfMusic - 3) * 100 time units.
     */
    public float lengOfMusic;

    /**
     * The outer index is the lane 0..3 and each inner list holds start times; the capacity
     * argument leaves the outer list empty, which is why the constructor adds the four inner lists
     * itself.
     */
    public ArrayList<ArrayList<Float>> arrayOfTimeLists = new ArrayList(4); //лист обычных тапулосов, второй измерение - лист разных lines

    /**
     * Each entry pairs a start time with a duration: in addingElements the duration is the gap to
     * the next kept peak, in keyUp it is the time the key was held.
     */
    public ArrayList<ArrayList<LongTapulosInfo>> arrayOfTimeListsLongTapulos = new ArrayList(4); //лист длинных тапулосов, второй измерение - лист разных lines

    /**
     * Holds start times only; addingElements fills it with random lanes, and keyDown fills it
     * directly for W, T, Y, O and P.
     */
    public ArrayList<ArrayList<Float>> arrayOfTimeListsSlidingTapulos = new ArrayList(4); //лист скользящих тапулосов, второй измерение - лист разных lines

    /**
     * Current time supplied from outside through setTimer; keyDown and keyUp stamp every event
     * with it, so if it is not advanced, all recorded events share one time.
     */
    private float timer;
    float redLongTapulosStartTime;
    float greenLongTapulosStartTime;
    float yellowLongTapulosStartTime;
    float blueLongTapulosStartTime;

    /**
     * Release times for the same four lanes; keyUp subtracts the matching start time to decide
     * between a simple and a long tapulo.
     */
    float redLongTapulosEndTime;
    float greenLongTapulosEndTime;
    float yellowLongTapulosEndTime;
    float blueLongTapulosEndTime;

    /**
     * Creating all four inner lists here lets every later get(line) with a lane from 0 to 3
     * succeed without a size check.
     */
    public ForInput(int hardness)
    {
        this.hardness = hardness;
        for (int i = 0; i < 4; i++) arrayOfTimeLists.add(new ArrayList<Float>());
        for (int i = 0; i < 4; i++) arrayOfTimeListsLongTapulos.add(new ArrayList<LongTapulosInfo>());
        for (int i = 0; i < 4; i++) arrayOfTimeListsSlidingTapulos.add(new ArrayList<Float>());
    }

    /**
     * Last stage of the chain: gives each peak except the final one a lane and stores it in the
     * list for its kind. The final peak is read only as the lookahead at i + 1, which supplies the
     * duration of a long tapulo and tells a simple peak that a long one follows soon. Lane choice
     * avoids repeating the previous lane when two peaks fall within set time units of each other;
     * far-apart peaks get a random lane.
     */
    private void addingElements(List<Tapulo> ActionsKindsAndTimesArrayList)
    {
        // rand draws the fallback lane on every iteration, while rand2 draws from the restricted
        // lane sets used when neighbours are close.
        Random rand = new Random();
        Random rand2 = new Random();
        int line = 0;

        int randomline = rand.nextInt(4);
        // Closeness threshold in time units: 18 for hardness 0 and 13 otherwise; two peaks closer
        // than this count as a pair whose lanes must be chosen together.
        int set;
        if (this.hardness == 0) set = 18;
        else set = 13;
        // Lane sets: a2, a, b and c each hold every lane except 0, 1, 2 and 3 respectively; d
        // holds the two outer lanes {0, 3} and e the two inner lanes {1, 2}.
        int a2[] = new int[]{1, 2, 3};
        int a[] = new int[]{0, 2, 3};
        int b[] = new int[]{0, 1, 3};
        int c[] = new int[]{0, 1, 2};
        int d[] = new int[] {0, 3};
        int e[] = new int[]{1, 2};

        // State carried from one placed peak to the next: its kind, time and lane. Starting as a
        // simple peak at time 0 would make an early first peak look close, but the i == 0 override
        // below forces a random lane anyway.
        Tapulo.Kind lastvidElementa = Tapulo.Kind.SimpleTapulos;
        float lasttime = 0;
        int lastline = 0;
        // Stops at size - 1 so that get(i + 1) always exists; a list with fewer than two peaks
        // places nothing at all.
        for (int i = 0; i < ActionsKindsAndTimesArrayList.size() - 1; i++) {
            randomline = rand.nextInt(4);
            if (ActionsKindsAndTimesArrayList.get(i).type == Tapulo.Kind.SimpleTapulos) {
                boolean sblizPredydu, sblizSledu;
                // Counts as close to the previous peak only when that peak was simple; a previous
                // sliding or long peak never restricts the lane choice.
                if (lastvidElementa == Tapulo.Kind.SimpleTapulos && ActionsKindsAndTimesArrayList.get(i).time - lasttime < set) {
                    sblizPredydu = true;
                } else sblizPredydu = false;
                // Counts as close to the next peak only when the next one is long and starts
                // within set; a following simple or sliding peak is ignored here.
                if (ActionsKindsAndTimesArrayList.get(i + 1).type == Tapulo.Kind.LongTapulos && ActionsKindsAndTimesArrayList.get(i + 1).time - ActionsKindsAndTimesArrayList.get(i).time < set) {
                    sblizSledu = true;
                } else sblizSledu = false;
                // Neither neighbour is close, so any of the four lanes will do.
                if (sblizSledu == false && sblizPredydu == false) {
                    line = randomline;
                    System.out.println("random element " + i);
                } else if (sblizSledu == true && sblizPredydu == true)  //оба рядом
                {
                    // Both neighbours are close. With hardness 1 and at least two more peaks
                    // ahead, the gap between the following long peak and the peak after it picks
                    // one of two layouts; the i < size - 3 guard keeps get(i + 2) in range.
                    if (i < ActionsKindsAndTimesArrayList.size() - 3 && this.hardness == 1)
                    {
                        float opredelSchema = ActionsKindsAndTimesArrayList.get(i + 2).time - ActionsKindsAndTimesArrayList.get(i + 1).time;
                        // Worked case: the next long peak at 500 and the peak after it at 580 give
                        // 80 > 60, so the lane jumps to an outer lane away from the last one:
                        // after lane 0 it is 3, after lane 3 it is 0, after 1 or 2 one of {0, 3}.
                        if (opredelSchema > 60)
                        {
                            if (lastline != 0) {
                                if (lastline == 1 || lastline == 2) {
                                    line = getRandomFromArray(rand2, d);
                                } else if (lastline == 3) line = 0;
                            } else line = 3;
                        } else
                        {
                            // Gap of 60 or less: after lane 0 or 3 the peak goes to an inner lane
                            // {1, 2}, after lane 1 or 2 to an outer lane {0, 3}.
                            if (lastline != 0) {
                                if (lastline == 1 || lastline == 2) {
                                    line = getRandomFromArray(rand2, d);
                                } else if (lastline == 3) line = getRandomFromArray(rand2, e);
                            } else line = getRandomFromArray(rand2, e);
                        }
                    } else {
                        // Hardness 0, or too near the end to look two peaks ahead: the same
                        // outer-lane rule as the long-gap case above.
                        if (lastline != 0) {
                            if (lastline == 1 || lastline == 2) {
                                line = getRandomFromArray(rand2, d);
                            } else if (lastline == 3) line = 0;
                        } else line = 3;
                    }
                } else if (sblizPredydu == true) {
                    if (lastline == 0) line = getRandomFromArray(rand2, a2);
                    else if (lastline == 1) line = getRandomFromArray(rand2, a);
                    else if (lastline == 2) line = getRandomFromArray(rand2, b);
                    else if (lastline == 3) line = getRandomFromArray(rand2, c);
                } else {
                    // Only the following long peak is close, so there is no previous lane to
                    // avoid; with hardness 1 and enough peaks ahead the gap after that long peak
                    // picks outer or inner lanes, otherwise an outer lane is used.
                    if (sblizSledu == true) {
                        if (i < ActionsKindsAndTimesArrayList.size() - 3 && this.hardness == 1) {
                            float opredelSchema = ActionsKindsAndTimesArrayList.get(i + 2).time - ActionsKindsAndTimesArrayList.get(i + 1).time;
                            if (opredelSchema > 60)
                            {
                                line = getRandomFromArray(rand2, d);
                            } else {
                                line = getRandomFromArray(rand2, e);
                            }
                        } else line = getRandomFromArray(rand2, d);
                    }
                }
                // The first peak always takes the random lane, whatever the neighbour checks
                // chose.
                if (i == 0) {
                    line = randomline;
                }
                // Only the time is stored; which lane the peak belongs to is given by which inner
                // list receives it.
                arrayOfTimeLists.get(line).add(ActionsKindsAndTimesArrayList.get(i).time);
                lastvidElementa = Tapulo.Kind.SimpleTapulos;
                lasttime = ActionsKindsAndTimesArrayList.get(i).time;
                lastline = line;
            }
            else if (ActionsKindsAndTimesArrayList.get(i).type == Tapulo.Kind.SlidingTapulos) {
                // Sliding peaks ignore their neighbours and take the random lane, but they still
                // become the reference peak for the next iteration.
                line = randomline;
                System.out.println("random element " + i);
                arrayOfTimeListsSlidingTapulos.get(line).add(ActionsKindsAndTimesArrayList.get(i).time);
                lastvidElementa = Tapulo.Kind.SlidingTapulos;
                lasttime = ActionsKindsAndTimesArrayList.get(i).time;
                lastline = line;
            } else if (ActionsKindsAndTimesArrayList.get(i).type == Tapulo.Kind.LongTapulos) {
                boolean sblizPredydu;
                // Long peaks check only the previous peak; a simple peak before them has already
                // looked ahead at them through its own lookahead check.
                if (lastvidElementa == Tapulo.Kind.SimpleTapulos && ActionsKindsAndTimesArrayList.get(i).time - lasttime < set) {
                    sblizPredydu = true;
                } else sblizPredydu = false;
                if (sblizPredydu == false) {
                    line = randomline;
                    System.out.println("random element " + i);
                } else {
                    // After lane 0 any of 1, 2 or 3; after lane 1 or 2 an outer lane; after lane 3
                    // any of 0, 1 or 2.
                    if (lastline == 0) line = getRandomFromArray(rand2, a2);
                    else if (lastline == 1 || lastline == 2) line = getRandomFromArray(rand2, d);
                    else if (lastline == 3) line = getRandomFromArray(rand2, c);
                }
                if (i == 0) {
                    line = randomline;
                }
                // The duration is the gap to the next peak in this list. The long-tapulo passes
                // have already removed the light peaks in between, so this gap reaches at least
                // their delta. Example: a long peak at 1000 with the next kept peak at 1100 gives
                // LongTapulosInfo(1000, 100).
                float initialtime = ActionsKindsAndTimesArrayList.get(i).time;
                arrayOfTimeListsLongTapulos.get(line).add(new LongTapulosInfo(initialtime, ActionsKindsAndTimesArrayList.get(i + 1).time - ActionsKindsAndTimesArrayList.get(i).time));
                lastvidElementa = Tapulo.Kind.LongTapulos;
                lasttime = ActionsKindsAndTimesArrayList.get(i).time;
                lastline = line;
            }
        }
    }

    /**
     * Uniform pick from the given lane set; idArray must not be empty.
     */
    private int getRandomFromArray(Random rand2, int idArray[])
    {
        return idArray[rand2.nextInt(idArray.length)];
    }

    /**
     * Second long pass and the last step before lane assignment: turns the heaviest simple peaks
     * into long ones when only light simple peaks follow them for oldDeltaForLongTapulos time
     * units, drops that run of peaks, and passes the remaining peaks in their original order to
     * addingElements. Unlike setAdditionalLongTapulosesPotentialGood it accepts any simple peak,
     * not only isolated or gapAfter ones.
     */
    private void setAdditionalLongTapuloses(List<Tapulo> ActionsKindsAndTimesArrayList)
    {
        // Minimum length of a new long tapulo: 100 time units for hardness 0 and 80 otherwise.
        int oldDeltaForLongTapulos;
        if(this.hardness == 0) oldDeltaForLongTapulos = 100;
        else oldDeltaForLongTapulos = 80;

        //находим среднее значение веса и
        //проверям сколько есть длинных тапулосов в общем массиве
        //и определяем сколько надо еще добавить
        float sredweight = 0;
        // Mean weight over the whole input; a peak inside the span must be lighter than this to be
        // swallowed by a new long tapulo.
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            sredweight += ActionsKindsAndTimesArrayList.get(i).weight;
        }
        sredweight = sredweight / ActionsKindsAndTimesArrayList.size();
        int collLongTapulos = 0;
        float percentLongTapulos;
        int nachitrToAdLongTapulos;
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            if(ActionsKindsAndTimesArrayList.get(i).type == Tapulo.Kind.LongTapulos)
            {
                collLongTapulos++;
            }
        }
        // The division is done on integers before the float store: 15 long peaks out of 1000 give
        // 1500 / 1000 = 1, which is below 2, so the target becomes (int)(1000 * 0.02f) - 15 = 5
        // more; with 25 long peaks the result is 2, and the target becomes 1% of the size, 10.
        percentLongTapulos = ( 100*collLongTapulos ) / ActionsKindsAndTimesArrayList.size();
        if(percentLongTapulos < 2)
        {
            nachitrToAdLongTapulos = (int)(ActionsKindsAndTimesArrayList.size() * 0.02f);
            nachitrToAdLongTapulos = nachitrToAdLongTapulos - collLongTapulos; //нужно добавить подобное количество длинных тапулосов
        }
        else
        {//например всего 1000 - надо добавить 10 длинных тапулосов
            nachitrToAdLongTapulos = (int)(ActionsKindsAndTimesArrayList.size() * 0.01f);
        }

        //делаем массив ActionsKindsAndTimesArrayList отсортированный по weight
        // и по убыванию и находим в нем все позиции где все обычные тапулосы

        List<Tapulo> listActionsSortedByWeight = new ArrayList<>(ActionsKindsAndTimesArrayList);
        // Heaviest first. The copy holds the same Tapulo objects as the time-ordered list, so
        // changing type or excluded through either list changes both.
        Collections.sort(listActionsSortedByWeight, new Comparator<Tapulo>(){
            public int compare(Tapulo s1, Tapulo s2){
                return Float.valueOf(s2.weight).compareTo(s1.weight);
            }
        });
        // sortedIndex is renumbered in each pass because every stage receives a shorter list, so
        // positions from an earlier stage no longer match.
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)  //для того чтобы определить исходный порядок во времени
        {
            System.out.println("time sorting "+ActionsKindsAndTimesArrayList.get(i).time);
            ActionsKindsAndTimesArrayList.get(i).sortedIndex = i;
        }

        int iteratorTimeArraySorting;
        // Number of peaks turned long in this pass, compared against the target at the top of
        // every iteration.
        int iteratorCorrectLongTaplos = 0;
        boolean proveirkaNaTrue;
        boolean deltaReached;
        for(int i = 0, startIndexToDelete, endIndexToDelete; i < listActionsSortedByWeight.size(); i++)
        {
            System.out.println("weight sorting "+listActionsSortedByWeight.get(i).weight);
            // Stops as soon as the target is met; a target of zero or below stops before any peak
            // changes.
            if(iteratorCorrectLongTaplos >= nachitrToAdLongTapulos)
            {
                break;
            }
            // Peaks already swallowed by an earlier candidate in this pass are skipped, so a
            // swallowed peak never becomes long itself.
            if(listActionsSortedByWeight.get(i).type == Tapulo.Kind.SimpleTapulos
                    &&
                    listActionsSortedByWeight.get(i).excluded == false
            )
            {
                proveirkaNaTrue = true;
                deltaReached = false;
                // The forward scan starts at the candidate's neighbour in time order.
                iteratorTimeArraySorting = listActionsSortedByWeight.get(i).sortedIndex+1;
                startIndexToDelete=0;
                endIndexToDelete=0;
                while (proveirkaNaTrue == true)
                {
                    // The scan only examines elements before size - 1, so the last peak can
                    // neither end a span nor be swallowed, which keeps a successor for every long
                    // peak in addingElements. A heavier, non-simple or excluded peak inside the
                    // delta stops the scan without success.
                    if(iteratorTimeArraySorting < ActionsKindsAndTimesArrayList.size()-1 //не самый конец
                            &&
                            (
                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time >= oldDeltaForLongTapulos  //условие, что мы ушли на дельта время
                                    ||
                                    (
                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time <  oldDeltaForLongTapulos // находится начтрутри дельты..
                                                    &&
                                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).type == Tapulo.Kind.SimpleTapulos // но при этом обычный тапулос
                                                    &&
                                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).weight < sredweight  //и его масса меньше средней
                                                    &&
                                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).excluded == false
                                    )
                            )
                    )
                    {
                        // Example with delta 100: a candidate at 1000, light neighbours at 1030
                        // and 1060, then a peak at 1120; the scan steps over the first two and
                        // succeeds at 1120.
                        if(ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time >= oldDeltaForLongTapulos)  //достигли дельты
                        {

                            // When the very next peak is already past the delta, both indexes stay
                            // 0 and the marking loop below runs no iteration.
                            if (ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex - listActionsSortedByWeight.get(i).sortedIndex > 1)  //ели проверемый тапулос не на расстоинии едиицы находится ,иначе проверка смысла ненессет
                            {
                                // тапулосы между ними убираем
                                startIndexToDelete = listActionsSortedByWeight.get(i).sortedIndex + 1;
                                System.out.println("startIndexToDelete " + startIndexToDelete);
                                System.out.println("iteratorTimeArraySorting " + iteratorTimeArraySorting);
                                endIndexToDelete = ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex;
                            }
                            deltaReached = true;
                            proveirkaNaTrue = false;
                        }
                        else
                        {
                            // A light peak inside the delta: step over it; it is swallowed only if
                            // a far enough peak is reached after it.
                            iteratorTimeArraySorting++;
                        }
                    }
                    else
                    {
                        // Blocked before reaching the delta, or the element before last was
                        // reached; deltaReached stays false and the candidate stays simple.
                        proveirkaNaTrue = false;
                    }
                }
                // Success: the candidate becomes long, and the peaks from startIndexToDelete up to
                // but not including endIndexToDelete are flagged. In the example above those are
                // the peaks at 1030 and 1060, so the long tapulo later runs 120 units to the peak
                // at 1120.
                if(deltaReached == true)
                {
                    listActionsSortedByWeight.get(i).type = Tapulo.Kind.LongTapulos;
                    iteratorCorrectLongTaplos++;
                    for(int k = startIndexToDelete; k < endIndexToDelete; k++)
                    {
                        ActionsKindsAndTimesArrayList.get(k).excluded = true;
                    }
                }
            }
        }
        // Rebuilds the list in time order without the flagged peaks; its neighbours become the
        // lookahead that addingElements uses for durations.
        List<Tapulo> listActionsKindsSortedByTime = new ArrayList<>();
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            if(ActionsKindsAndTimesArrayList.get(i).excluded == false)
            {
                listActionsKindsSortedByTime.add(ActionsKindsAndTimesArrayList.get(i));
            }
        }
        addingElements(listActionsKindsSortedByTime);
    }

    /**
     * First long pass: the same span search as setAdditionalLongTapuloses, but only simple peaks
     * flagged isolated or gapAfter by GETpEAKSfRomBadlogicOld are candidates. Its output feeds
     * setAdditionalLongTapuloses, which recounts the long peaks over the shorter list and applies
     * its own target.
     */
    private void setAdditionalLongTapulosesPotentialGood(List<Tapulo> ActionsKindsAndTimesArrayList)
    {
        int oldDeltaForLongTapulos;
        // Same span lengths as the second long pass: 100 for hardness 0 and 80 otherwise.
        if(this.hardness == 0) oldDeltaForLongTapulos = 100;
        else oldDeltaForLongTapulos = 80;

        //находим среднее значение веса и
        //проверям сколько есть длинных тапулосов в общем массиве
        //и определяем сколько надо еще добавить
        float sredweight = 0;
        // Here the mean is taken over the list left after both slider passes.
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            sredweight += ActionsKindsAndTimesArrayList.get(i).weight;
        }
        sredweight = sredweight / ActionsKindsAndTimesArrayList.size();
        int collLongTapulos = 0;
        float percentLongTapulos;
        int nachitrToAdLongTapulos;
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            if(ActionsKindsAndTimesArrayList.get(i).type == Tapulo.Kind.LongTapulos)
            {
                collLongTapulos++;
            }
        }
        // Same target rule as the second pass: below 2% after integer division the count is topped
        // up to 2% of the size, otherwise 1% of the size is added.
        percentLongTapulos = ( 100*collLongTapulos ) / ActionsKindsAndTimesArrayList.size();
        if(percentLongTapulos < 2)
        {
            nachitrToAdLongTapulos = (int)(ActionsKindsAndTimesArrayList.size() * 0.02f);
            nachitrToAdLongTapulos = nachitrToAdLongTapulos - collLongTapulos; //нужно добавить подобное количество длинных тапулосов
        }
        else
        {//например всего 1000 - надо добавить 10 длинных тапулосов
            nachitrToAdLongTapulos = (int)(ActionsKindsAndTimesArrayList.size() * 0.01f);
        }

        //делаем массив ActionsKindsAndTimesArrayList отсортированный по weight
        // и по убыванию и находим в нем все позиции где все обычные тапулосы
        //и вот именно только из тех, кому он проставил, что одинок либо далеко к следующему

        List<Tapulo> listActionsSortedByWeight = new ArrayList<>(ActionsKindsAndTimesArrayList);
        // Descending by weight; equal weights keep their time order because Collections.sort is
        // stable.
        Collections.sort(listActionsSortedByWeight, new Comparator<Tapulo>(){
            public int compare(Tapulo s1, Tapulo s2){
                return Float.valueOf(s2.weight).compareTo(s1.weight);
            }
        });
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)  //для того чтобы определить исходный порядок во времени
        {
            System.out.println("time sorting "+ActionsKindsAndTimesArrayList.get(i).time);
            // Positions in this list, used to map candidates from the weight-ordered copy back to
            // their neighbours in time.
            ActionsKindsAndTimesArrayList.get(i).sortedIndex = i;
        }

        int iteratorTimeArraySorting;
        int iteratorCorrectLongTaplos = 0;
        boolean proveirkaNaTrue;
        boolean deltaReached;
        for(int i = 0, startIndexToDelete, endIndexToDelete; i < listActionsSortedByWeight.size(); i++)
        {
            System.out.println("weight sorting "+listActionsSortedByWeight.get(i).weight);
            if(iteratorCorrectLongTaplos >= nachitrToAdLongTapulos)
            {
                break;
            }
            // Only candidates marked isolated or gapAfter qualify; those flags come from
            // GETpEAKSfRomBadlogicOld and are still there because every stage shares the same
            // objects.
            if((listActionsSortedByWeight.get(i).isolated == true || listActionsSortedByWeight.get(i).gapAfter == true)  //1 проверка на то что перед нами одинок или есть расстояние после
                    &&
                    listActionsSortedByWeight.get(i).type == Tapulo.Kind.SimpleTapulos
                    &&
                    listActionsSortedByWeight.get(i).excluded == false
            )
            {
                proveirkaNaTrue = true;
                deltaReached = false;
                iteratorTimeArraySorting = listActionsSortedByWeight.get(i).sortedIndex+1;
                startIndexToDelete=0;
                endIndexToDelete=0;
                while (proveirkaNaTrue == true)
                {
                    // Same forward scan as in setAdditionalLongTapuloses; it ends without success
                    // at a heavy, non-simple or excluded peak inside the delta, or at the element
                    // before last.
                    if(iteratorTimeArraySorting < ActionsKindsAndTimesArrayList.size()-1 //не самый конец
                            &&
                            (
                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time >= oldDeltaForLongTapulos  //условие, что мы ушли на дельта время
                                            ||
                                            (
                                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time <  oldDeltaForLongTapulos // находится начтрутри дельты..
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).type == Tapulo.Kind.SimpleTapulos // но при этом обычный тапулос
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).weight < sredweight  //и его масса меньше средней
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).excluded == false
                                            )
                            )
                    )
                    {
                        if(ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time >= oldDeltaForLongTapulos)  //достигли дельты
                        {

                            // An adjacent peak already past the delta leaves nothing to exclude.
                            if (ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex - listActionsSortedByWeight.get(i).sortedIndex > 1)  //ели проверемый тапулос не на расстоинии едиицы находится ,иначе проверка смысла ненессет
                            {
                                // тапулосы между ними убираем
                                startIndexToDelete = listActionsSortedByWeight.get(i).sortedIndex + 1;
                                System.out.println("startIndexToDelete " + startIndexToDelete);
                                System.out.println("iteratorTimeArraySorting " + iteratorTimeArraySorting);
                                endIndexToDelete = ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex;
                            }
                            deltaReached = true;
                            proveirkaNaTrue = false;
                        }
                        else
                        {
                            iteratorTimeArraySorting++;
                        }
                    }
                    else
                    {
                        proveirkaNaTrue = false;
                    }
                }
                // Flags the swallowed peaks so that later candidates in this pass and the rebuild
                // below both skip them.
                if(deltaReached == true)
                {
                    listActionsSortedByWeight.get(i).type = Tapulo.Kind.LongTapulos;
                    iteratorCorrectLongTaplos++;
                    for(int k = startIndexToDelete; k < endIndexToDelete; k++)
                    {
                        ActionsKindsAndTimesArrayList.get(k).excluded = true;
                    }
                }
            }
        }
        // Flagged peaks are dropped here; their excluded flag stays set on the objects, but they
        // never reach a later stage.
        List<Tapulo> listActionsKindsSortedByTime = new ArrayList<>();
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            if(ActionsKindsAndTimesArrayList.get(i).excluded == false)
            {
                listActionsKindsSortedByTime.add(ActionsKindsAndTimesArrayList.get(i));
            }
        }
        // Hands the shorter list to the second long pass.
        setAdditionalLongTapuloses(listActionsKindsSortedByTime);
    }

    /**
     * Second slider pass: any simple peak followed by only light simple peaks within
     * oldDeltaForSlider and preceded by only light simple peaks within deltaForSlider becomes
     * sliding, and those light peaks are flagged excludedSlider. The survivors go on to
     * setAdditionalLongTapulosesPotentialGood. It differs from setAdditionalSlidersPotentialGood
     * in its candidate test and its target share, 7% instead of 4%.
     */
    private void setAdditionalSliders(List<Tapulo> ActionsKindsAndTimesArrayList)
    {
        //тапулос становится скользящим, если до и после него в пределах дельты только обычные тапулосы ниже среднего веса (их убираем)
        int oldDeltaForSlider;
        // Forward span 50 and backward span 30 for hardness 0; 30 and 20 otherwise.
        int deltaForSlider;
        if (this.hardness == 0)
        {
            oldDeltaForSlider = 50;
            deltaForSlider = 30;
        }
        else {
            oldDeltaForSlider = 30;
            deltaForSlider = 20;
        }

        //находим среднее значение веса и
        //проверям сколько есть скользящих тапулосов в общем массиве
        //и определяем сколько надо еще добавить
        float sredweight = 0;
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            sredweight += ActionsKindsAndTimesArrayList.get(i).weight;
        }
        sredweight = sredweight / ActionsKindsAndTimesArrayList.size();
        int collLongTapulos = 0;
        float percentLongTapulos;
        int nachitrToAdLongTapulos;
        // Counts the peaks already sliding, which come from GETpEAKSfRomBadlogicOld and from the
        // first slider pass.
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            if(ActionsKindsAndTimesArrayList.get(i).type == Tapulo.Kind.SlidingTapulos)
            {
                collLongTapulos++;
            }
        }
        // Example: 1000 peaks with 40 sliding give 4000 / 1000 = 4, which is below 7, so the
        // target is (int)(1000 * 0.07f) - 40 = 30 new sliding peaks.
        percentLongTapulos = ( 100 * collLongTapulos ) / ActionsKindsAndTimesArrayList.size();
        if(percentLongTapulos < 7)
        {
            nachitrToAdLongTapulos = (int)(ActionsKindsAndTimesArrayList.size() * 0.07f);
            nachitrToAdLongTapulos = nachitrToAdLongTapulos - collLongTapulos; //нужно добавить подобное количество скользящих тапулосов
        }
        else
        {//например всего 1000 - надо добавить 10 скользящих тапулосов
            nachitrToAdLongTapulos = (int)(ActionsKindsAndTimesArrayList.size() * 0.01f);
        }

        //делаем массив ActionsKindsAndTimesArrayList отсортированный по weight
        // и по убыванию и находим в нем все позиции где все обычные тапулосы

        List<Tapulo> listActionsSortedByWeight = new ArrayList<>(ActionsKindsAndTimesArrayList);
        Collections.sort(listActionsSortedByWeight, new Comparator<Tapulo>(){
            public int compare(Tapulo s1, Tapulo s2){
                return Float.valueOf(s2.weight).compareTo(s1.weight);
            }
        });
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)  //для того чтобы определить исходный порядок во времени
        {
            System.out.println("time sorting "+ActionsKindsAndTimesArrayList.get(i).time);
            ActionsKindsAndTimesArrayList.get(i).sortedIndex = i;
        }

        int iteratorTimeArraySorting;
        int iteratorCorrectLongTaplos = 0;
        boolean proveirkaNaTrue;
        boolean proveirkaNaTrue2;
        boolean deltaReached;
        boolean deltaReached2;
        for(int i = 0, startIndexToDelete, endIndexToDelete, startIndexToDelete2; i < listActionsSortedByWeight.size(); i++)
        {
            System.out.println("weight sorting "+listActionsSortedByWeight.get(i).weight);
            if(iteratorCorrectLongTaplos >= nachitrToAdLongTapulos)
            {
                break;
            }
            // Uses excludedSlider rather than excluded, so the slider passes and the long passes
            // keep separate exclusion marks.
            if(listActionsSortedByWeight.get(i).type == Tapulo.Kind.SimpleTapulos & listActionsSortedByWeight.get(i).excludedSlider == false)
            {
                proveirkaNaTrue = true;
                proveirkaNaTrue2 = true;
                deltaReached = false;
                deltaReached2 = false;
                // Forward scan, the same as in the long passes but bounded by oldDeltaForSlider.
                iteratorTimeArraySorting = listActionsSortedByWeight.get(i).sortedIndex+1;
                startIndexToDelete=0;
                endIndexToDelete=0;
                while (proveirkaNaTrue == true)
                {
                    if(iteratorTimeArraySorting < ActionsKindsAndTimesArrayList.size()-1 //не самый конец
                            &&
                            (
                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time >= oldDeltaForSlider  //условие, что мы ушли на дельта время
                                            ||
                                            (
                                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time <  oldDeltaForSlider // находится начтрутри дельты..
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).type == Tapulo.Kind.SimpleTapulos // но при этом обычный тапулос
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).weight < sredweight  //и его масса меньше средней
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).excludedSlider == false
                                            )
                            )
                    )
                    {
                        if(ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time >= oldDeltaForSlider)  //достигли дельты
                        {

                            if (ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex - listActionsSortedByWeight.get(i).sortedIndex > 1)  //ели проверемый тапулос не на расстоинии едиицы находится ,иначе проверка смысла ненессет
                            {
                                // тапулосы между ними убираем
                                startIndexToDelete = listActionsSortedByWeight.get(i).sortedIndex + 1;
                                endIndexToDelete = ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex;
                            }
                            deltaReached = true;
                            proveirkaNaTrue = false;
                        }
                        else
                        {
                            iteratorTimeArraySorting++;
                        }
                    }
                    else
                    {
                        proveirkaNaTrue = false;
                    }
                }
                // Backward scan from the neighbour before the candidate, bounded by the shorter
                // deltaForSlider. Index 0 is never examined, so candidates at index 0 or 1, or any
                // candidate whose backward run reaches the first peak, fail.
                iteratorTimeArraySorting = listActionsSortedByWeight.get(i).sortedIndex-1;
                startIndexToDelete2 = 0;
                while (proveirkaNaTrue2 == true)
                {
                    if(iteratorTimeArraySorting > 0 //не самое начало
                            &&
                            (
                                    listActionsSortedByWeight.get(i).time - ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time >= deltaForSlider  //условие, что мы ушли на дельта время
                                            ||
                                            (
                                                    listActionsSortedByWeight.get(i).time - ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time < deltaForSlider
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).type == Tapulo.Kind.SimpleTapulos
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).weight < sredweight
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).excludedSlider == false
                                            )
                            )
                    )
                    {
                        // Example with deltaForSlider 30: a candidate at 1000, a light peak at
                        // 985, then a peak at 960; the scan steps over 985 and succeeds at 960,
                        // which is 40 units back.
                        if(listActionsSortedByWeight.get(i).time - ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time >= deltaForSlider)
                        {
                            // startIndexToDelete2 stays 0 when the adjacent earlier peak is
                            // already far enough; because the scan never reaches index 0, a value
                            // of 0 can only mean there is nothing to exclude.
                            if ( listActionsSortedByWeight.get(i).sortedIndex - ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex  > 1)  //ели проверемый тапулос не на расстоинии едиицы находится ,иначе проверка смысла ненессет
                            {
                                // тапулосы до него убираем, включая найденный
                                startIndexToDelete2 = ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex;
                            }
                            deltaReached2 = true;
                            proveirkaNaTrue2 = false;
                        }
                        else
                        {
                            iteratorTimeArraySorting--;
                        }
                    }
                    else
                    {
                        proveirkaNaTrue2 = false;
                    }
                }

                // Both sides must succeed; a fit on one side only leaves the candidate simple and
                // excludes nothing.
                if(deltaReached == true && deltaReached2 == true)
                {
                    listActionsSortedByWeight.get(i).type = Tapulo.Kind.SlidingTapulos;
                    iteratorCorrectLongTaplos++;

                    // The forward range stops before the far later peak, but the backward range
                    // runs from the far earlier peak itself up to the one before the candidate, so
                    // in the example both 960 and 985 are flagged.
                    if(startIndexToDelete != 0)
                    {
                        for(int k = startIndexToDelete; k < endIndexToDelete; k++)
                        {
                            ActionsKindsAndTimesArrayList.get(k).excludedSlider = true;
                            }
                    }

                    if(startIndexToDelete2 != 0)
                    {
                        for(int k = startIndexToDelete2; k <= listActionsSortedByWeight.get(i).sortedIndex - 1; k++)
                        {
                            ActionsKindsAndTimesArrayList.get(k).excludedSlider = true;
                        }
                    }
                }
            }
        }
        // The survivors, still in time order, go on to the first long pass.
        List<Tapulo> listActionsKindsSortedByTime = new ArrayList<>();
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            if(ActionsKindsAndTimesArrayList.get(i).excludedSlider == false)
            {
                listActionsKindsSortedByTime.add(ActionsKindsAndTimesArrayList.get(i));
            }
        }
        setAdditionalLongTapulosesPotentialGood(listActionsKindsSortedByTime);
    }

    /**
     * First slider pass, called from GETpEAKSfRomBadlogicOld: only simple peaks flagged isolated
     * are candidates, and the target share is 4%. Its survivors go to setAdditionalSliders, which
     * recounts the sliding peaks over the shorter list and applies its own 7% target.
     */
    private void setAdditionalSlidersPotentialGood(List<Tapulo> ActionsKindsAndTimesArrayList)
    {
        //тапулос становится скользящим, если до и после него в пределах дельты только обычные тапулосы ниже среднего веса (их убираем)
        int oldDeltaForSlider;
        int deltaForSlider;
        // Same span lengths as setAdditionalSliders.
        if (this.hardness == 0)
        {
            oldDeltaForSlider = 50;
            deltaForSlider = 30;
        }
        else {
            oldDeltaForSlider = 30;
            deltaForSlider = 20;
        }

        //находим среднее значение веса и
        //проверям сколько есть скользящих тапулосов в общем массиве
        //и определяем сколько надо еще добавить
        float sredweight = 0;
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            sredweight += ActionsKindsAndTimesArrayList.get(i).weight;
        }
        sredweight = sredweight / ActionsKindsAndTimesArrayList.size();
        int collLongTapulos = 0;
        float percentLongTapulos;
        int nachitrToAdLongTapulos;
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            if(ActionsKindsAndTimesArrayList.get(i).type == Tapulo.Kind.SlidingTapulos)
            {
                collLongTapulos++;
            }
        }
        // Example: 500 peaks with 10 sliding give 1000 / 500 = 2, which is below 4, so (int)(500 *
        // 0.04f) - 10 = 10 more are needed.
        percentLongTapulos = ( 100*collLongTapulos ) / ActionsKindsAndTimesArrayList.size();
        if(percentLongTapulos < 4)
        {
            nachitrToAdLongTapulos = (int)(ActionsKindsAndTimesArrayList.size() * 0.04f);
            nachitrToAdLongTapulos = nachitrToAdLongTapulos - collLongTapulos; //нужно добавить подобное количество скользящих тапулосов
        }
        else
        {//например всего 1000 - надо добавить 10 скользящих тапулосов
            nachitrToAdLongTapulos = (int)(ActionsKindsAndTimesArrayList.size() * 0.01f);
        }

        //делаем массив ActionsKindsAndTimesArrayList отсортированный по weight
        // и по убыванию и находим в нем все позиции где все обычные тапулосы
        //и вот именно только из тех, кому он проставил, что одинок

        List<Tapulo> listActionsSortedByWeight = new ArrayList<>(ActionsKindsAndTimesArrayList);
        Collections.sort(listActionsSortedByWeight, new Comparator<Tapulo>(){
            public int compare(Tapulo s1, Tapulo s2){
                return Float.valueOf(s2.weight).compareTo(s1.weight);
            }
        });
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)  //для того чтобы определить исходный порядок во времени
        {
            System.out.println("time sorting "+ActionsKindsAndTimesArrayList.get(i).time);
            // Renumbered for this list; the weight-sorted copy relies on these positions to find
            // time neighbours.
            ActionsKindsAndTimesArrayList.get(i).sortedIndex = i;
        }

        int iteratorTimeArraySorting;
        int iteratorCorrectLongTaplos = 0;
        boolean proveirkaNaTrue;
        boolean proveirkaNaTrue2;
        boolean deltaReached;
        boolean deltaReached2;
        int startIndexToDelete;
        int endIndexToDelete;
        int startIndexToDelete2;
        for(int i = 0; i < listActionsSortedByWeight.size(); i++)
        {
            System.out.println("weight sorting "+listActionsSortedByWeight.get(i).weight);
            if(iteratorCorrectLongTaplos >= nachitrToAdLongTapulos)
            {
                break;
            }
            // Only isolated simple peaks qualify here; gapAfter alone is not enough for a slider.
            if((listActionsSortedByWeight.get(i).isolated == true)
                    &&
                    listActionsSortedByWeight.get(i).type == Tapulo.Kind.SimpleTapulos
                    &&
                    listActionsSortedByWeight.get(i).excludedSlider == false
            )
            {
                proveirkaNaTrue = true;
                proveirkaNaTrue2 = true;
                deltaReached = false;
                deltaReached2 = false;
                iteratorTimeArraySorting = listActionsSortedByWeight.get(i).sortedIndex+1;
                startIndexToDelete=0;
                endIndexToDelete=0;
                // Forward scan bounded by oldDeltaForSlider, with the same stop rules as in the
                // long passes.
                while (proveirkaNaTrue == true)
                {
                    if(iteratorTimeArraySorting < ActionsKindsAndTimesArrayList.size()-1 //не самый конец
                            &&
                            (
                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time >= oldDeltaForSlider  //условие, что мы ушли на дельта время
                                            ||
                                            (
                                                    ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time <  oldDeltaForSlider // находится начтрутри дельты..
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).type == Tapulo.Kind.SimpleTapulos // но при этом обычный тапулос
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).weight < sredweight  //и его масса меньше средней
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).excludedSlider == false
                                            )
                            )
                    )
                    {
                        if(ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time - listActionsSortedByWeight.get(i).time >= oldDeltaForSlider)  //достигли дельты
                        {

                            if (ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex - listActionsSortedByWeight.get(i).sortedIndex > 1)  //ели проверемый тапулос не на расстоинии едиицы находится ,иначе проверка смысла ненессет
                            {
                                // тапулосы между ними убираем
                                startIndexToDelete = listActionsSortedByWeight.get(i).sortedIndex + 1;
                                endIndexToDelete = ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex;
                            }
                            deltaReached = true;
                            proveirkaNaTrue = false;
                        }
                        else
                        {
                            iteratorTimeArraySorting++;
                        }
                    }
                    else
                    {
                        proveirkaNaTrue = false;
                    }
                }
                iteratorTimeArraySorting = listActionsSortedByWeight.get(i).sortedIndex-1;
                startIndexToDelete2 = 0;
                // Backward scan bounded by deltaForSlider; it never reaches index 0.
                while (proveirkaNaTrue2 == true)
                {
                    if(iteratorTimeArraySorting > 0 //не самое начало
                            &&
                            (
                                    listActionsSortedByWeight.get(i).time - ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time >= deltaForSlider  //условие, что мы ушли на дельта время
                                            ||
                                            (
                                                    listActionsSortedByWeight.get(i).time - ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time < deltaForSlider
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).type == Tapulo.Kind.SimpleTapulos
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).weight < sredweight
                                                            &&
                                                            ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).excludedSlider == false
                                            )
                            )
                    )
                    {
                        if(listActionsSortedByWeight.get(i).time - ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).time >= deltaForSlider)
                        {
                            if ( listActionsSortedByWeight.get(i).sortedIndex - ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex  > 1)  //ели проверемый тапулос не на расстоинии едиицы находится ,иначе проверка смысла ненессет
                            {
                                // тапулосы до него убираем, включая найденный
                                startIndexToDelete2 = ActionsKindsAndTimesArrayList.get(iteratorTimeArraySorting).sortedIndex;
                            }
                            deltaReached2 = true;
                            proveirkaNaTrue2 = false;
                        }
                        else
                        {
                            iteratorTimeArraySorting--;
                        }
                    }
                    else
                    {
                        proveirkaNaTrue2 = false;
                    }
                }

                // Turns the candidate sliding and flags the light peaks on both sides with
                // excludedSlider.
                if(deltaReached == true && deltaReached2 == true)
                {
                    listActionsSortedByWeight.get(i).type = Tapulo.Kind.SlidingTapulos;
                    iteratorCorrectLongTaplos++;

                    if(startIndexToDelete != 0)
                    {
                        for(int k = startIndexToDelete; k < endIndexToDelete; k++)
                        {
                            ActionsKindsAndTimesArrayList.get(k).excludedSlider = true;
                        }
                    }

                    if(startIndexToDelete2 != 0)
                    {
                        for(int k = startIndexToDelete2; k <= listActionsSortedByWeight.get(i).sortedIndex - 1; k++)
                        {
                            ActionsKindsAndTimesArrayList.get(k).excludedSlider = true;
                        }
                    }
                }
            }
        }
        // Drops the flagged peaks and continues with the second slider pass.
        List<Tapulo> listActionsKindsSortedByTime = new ArrayList<>();
        for(int i = 0; i < ActionsKindsAndTimesArrayList.size(); i++)
        {
            if(ActionsKindsAndTimesArrayList.get(i).excludedSlider == false)
            {
                listActionsKindsSortedByTime.add(ActionsKindsAndTimesArrayList.get(i));
            }
        }
        setAdditionalSliders(listActionsKindsSortedByTime);
    }

    /**
     * Chooses the set of peaks with the largest total weight in which each chosen peak lies at
     * least deltatimeForHardness[hardness] after the chosen one before it, and marks that set
     * selectedFirst. The rest goes to the second filtration together with the full list. Because
     * times are compared only in list order, the input is expected in time order, and it must hold
     * at least one peak.
     */
    public void GETpEAKSfRomBadlogicFirstFiltration(List<Tapulo> tapulosonLowerBest) //first filtration
    {
        float newDelta = this.deltatimeForHardness[this.hardness];
        // optimArray[i] stores the best total weight of a chain ending at peak i, together with
        // the index of the peak before it in that chain.
        ElementForOptimizationFiltration optimArray[] = new ElementForOptimizationFiltration[tapulosonLowerBest.size()];

        optimArray[0] = new ElementForOptimizationFiltration(
                0,
                null,
                tapulosonLowerBest.get(0).weight);

        // Quadratic dynamic programme: for each i the inner loop keeps the earlier j that lies at
        // least newDelta before i and has the largest chain total. Starting at 0 with a strict >
        // means ties keep the earliest such j, and i gets a null predecessor when no earlier peak
        // fits.
        for (int i = 1, j; i < tapulosonLowerBest.size(); i++)
        {
            Integer bestCompIndex = null;
            float bestSumWeight = 0;
            for (j = 0; j < i; j++)
            {
                if (
                        ((tapulosonLowerBest.get(j).time) + (newDelta)
                        <=
                        (tapulosonLowerBest.get(i).time))
                        &&
                        (
                                optimArray[j].THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight
                                > bestSumWeight
                        )
                    )
                {
                    bestSumWeight = optimArray[j].THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight;
                    bestCompIndex = j;
                }
            }
            // Example with newDelta 50: times 0, 30 and 60 with weights 5, 8 and 4 give totals 5,
            // then 8 (0 + 50 > 30, no predecessor), then 4 + 5 = 9 with predecessor 0.
            optimArray[i] = new ElementForOptimizationFiltration(i,  bestCompIndex, tapulosonLowerBest.get(i).weight + bestSumWeight);
        }

        // The best chain can end at any peak, so the maximum total is searched over every entry;
        // in the example it is 9 at index 2.
        int maxElementIndex = 0;
        for(int i = 1; i < optimArray.length; i++)
        {
            if(optimArray[i].THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight
                    > optimArray[maxElementIndex].THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight){
                maxElementIndex = i;
            }
        }

        // Follows the predecessor links back to the start of the chain, whose link is null; in the
        // example peaks 2 and 0 are marked.
        Integer nextit = maxElementIndex;
        while (nextit != null){
            tapulosonLowerBest.get(nextit).selectedFirst = true;
            nextit = optimArray[nextit].numberOfPreviousMaxCompatibleElementWithMaxSumWeight;
        }

        for(int i = 0; i < tapulosonLowerBest.size(); i++)
        {
            System.out.println("Enable "+tapulosonLowerBest.get(i).selectedFirst);
        }

        for(int i = 0; i < tapulosonLowerBest.size(); i++)
        {
            System.out.println("Enable " + tapulosonLowerBest.get(i).selectedFirst);
        }


        // Peaks left out of the first chain get a second chance in
        // GETpEAKSfRomBadlogicSecondFiltration.
        List<Tapulo> tapulosonNotFirstSelected = new ArrayList<>();
        for(int i = 0; i < tapulosonLowerBest.size(); i++)
        {
            if(tapulosonLowerBest.get(i).selectedFirst == false)
            {
                tapulosonNotFirstSelected.add(tapulosonLowerBest.get(i));
            }
        }
        GETpEAKSfRomBadlogicSecondFiltration(tapulosonNotFirstSelected, tapulosonLowerBest);
    }

    /**
     * Classifies peaks by their time gaps and then starts the slider and long passes. A gap to the
     * next peak above oldDeltaForLongTapulos makes a peak long; an interior peak that is not long
     * becomes sliding when both gaps exceed oldDeltaForSlider, otherwise isolated when both exceed
     * deltaForSolitaryTapulos, otherwise gapAfter when the next gap exceeds deltaForCouragePress.
     * The first peak takes part only in the long test, and the last peak in none of them.
     */
    public void GETpEAKSfRomBadlogicOld(List<Tapulo> tapulosonHight) //OLD METHOD
    {
        int oldDeltaForLongTapulos;
        int oldDeltaForSlider;
        int deltaForSolitaryTapulos;
        int deltaForCouragePress;
        // Hardness 0 thresholds are 70, 50, 30 and 60; any other hardness uses 40, 30, 20 and 30.
        if(this.hardness == 0)
        {
            oldDeltaForLongTapulos = 70;
            oldDeltaForSlider = 50;
            deltaForSolitaryTapulos = 30;
            deltaForCouragePress = 60;
        }
        else {
            oldDeltaForLongTapulos = 40;
            oldDeltaForSlider = 30;
            deltaForSolitaryTapulos = 20;
            deltaForCouragePress = 30;
        }


        // Example with hardness 0: peaks at 100 and 200 leave a gap of 100, which exceeds 70, so
        // the peak at 100 becomes long.
        for(int i = 0; i < tapulosonHight.size()-1; i++)
        {
            if(tapulosonHight.get(i+1).time - tapulosonHight.get(i).time > oldDeltaForLongTapulos)
                tapulosonHight.get(i).type = Tapulo.Kind.LongTapulos;
        }
        // At most one flag is set per peak, in the order sliding, isolated, gapAfter; a long peak
        // takes the empty first branch and gets none.
        for(int i = 1; i < tapulosonHight.size() - 1; i++)
        {
            if((tapulosonHight.get(i).type == Tapulo.Kind.LongTapulos))
            {
            }
            else if((
                    tapulosonHight.get(i+1).time - tapulosonHight.get(i).time > oldDeltaForSlider
                    &&
                    tapulosonHight.get(i).time - tapulosonHight.get(i-1).time > oldDeltaForSlider))
            {
                // Example with hardness 0: a peak with gaps of 60 on both sides becomes sliding
                // because 60 > 50; with gaps of 40 on both sides it would fall through and be
                // marked isolated, since 40 > 30.
                tapulosonHight.get(i).type = Tapulo.Kind.SlidingTapulos;
            }
            else if((tapulosonHight.get(i).type == Tapulo.Kind.LongTapulos))
            {
            }
            else if((
                    tapulosonHight.get(i+1).time - tapulosonHight.get(i).time > deltaForSolitaryTapulos
                    &&
                    tapulosonHight.get(i).time - tapulosonHight.get(i-1).time > deltaForSolitaryTapulos))
            {
                tapulosonHight.get(i).isolated=true;
            }
            else if((tapulosonHight.get(i).type == Tapulo.Kind.LongTapulos))
            {
            }
            else if(tapulosonHight.get(i+1).time - tapulosonHight.get(i).time > deltaForCouragePress)
            {
                // Example with hardness 0: a previous gap of 10 and a next gap of 65 fail the
                // sliding and isolated tests, but 65 > 60 sets gapAfter.
                tapulosonHight.get(i).gapAfter = true;
            }
        }
        // The isolated and gapAfter flags set here are read later by the two PotentialGood passes.
        setAdditionalSlidersPotentialGood(tapulosonHight);
    }

    /**
     * Runs the same weighted spacing selection over the peaks the first filtration left out and
     * marks that chain selectedSecond. It then merges this chain with the selectedFirst peaks of
     * the full list, sorts the merge with compareByTime and passes it to GETpEAKSfRomBadlogicOld.
     * An empty leftover list is allowed and just yields the first chain alone.
     */
    public void GETpEAKSfRomBadlogicSecondFiltration(List<Tapulo> tapulosonNotFirstSelected, List<Tapulo> tapulosonLowerBest) //second filtration
    {
        float newDelta = this.deltatimeForHardness[this.hardness];
        ElementForOptimizationFiltration optimArray[] = new ElementForOptimizationFiltration[tapulosonNotFirstSelected.size()];

        // Guarded because every peak may already have been taken by the first filtration.
        if (optimArray.length > 0) optimArray[0] = new ElementForOptimizationFiltration(
                0,
                null,
                tapulosonNotFirstSelected.get(0).weight);

        for (int i = 1, j; i < tapulosonNotFirstSelected.size(); i++)
        {
            Integer bestCompIndex = null;
            float bestSumWeight = 0;
            for (j = 0; j < i; j++)
            {
                if (
                        ((tapulosonNotFirstSelected.get(j).time) + (newDelta)
                                <=
                                (tapulosonNotFirstSelected.get(i).time))
                        &&
                        (
                                optimArray[j].THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight
                                        > bestSumWeight
                        )
                )
                {
                    bestSumWeight = optimArray[j].THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight;
                    bestCompIndex = j;
                }
            }
            optimArray[i] = new ElementForOptimizationFiltration(i,  bestCompIndex, tapulosonNotFirstSelected.get(i).weight + bestSumWeight);
        }

        int maxElementIndex = 0;
        for(int i = 1; i < optimArray.length; i++)
        {
            if(optimArray[i].THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight
                    > optimArray[maxElementIndex].THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight){
                maxElementIndex = i;
            }
        }

        // With no leftovers the walk back is skipped entirely.
        Integer nextit = optimArray.length > 0 ? maxElementIndex : null;
        while (nextit != null){
            tapulosonNotFirstSelected.get(nextit).selectedSecond = true;
            nextit = optimArray[nextit].numberOfPreviousMaxCompatibleElementWithMaxSumWeight;
        }

        for(int i = 0; i < tapulosonNotFirstSelected.size(); i++)
        {
            System.out.println("Enable "+tapulosonNotFirstSelected.get(i).selectedSecond);
        }

        // Each chain keeps its own spacing, but a peak from one chain may lie closer than newDelta
        // to a peak from the other.
        List<Tapulo> tapulosonFirstAndSecondSelected = new ArrayList<>();
        for(int i = 0; i < tapulosonNotFirstSelected.size(); i++)
        {
            if(tapulosonNotFirstSelected.get(i).selectedSecond == true)
            {
                tapulosonFirstAndSecondSelected.add(tapulosonNotFirstSelected.get(i));
            }
        }
        for(int i = 0; i < tapulosonLowerBest.size(); i++)
        {
            if(tapulosonLowerBest.get(i).selectedFirst == true)
            {
                tapulosonFirstAndSecondSelected.add(tapulosonLowerBest.get(i));
            }
        }
        // The merge appends one chain after the other, so it is sorted with compareByTime to form
        // a single sequence before the gap checks in GETpEAKSfRomBadlogicOld.
        Collections.sort(tapulosonFirstAndSecondSelected, new Comparator<Tapulo>()
        {
            public int compare(Tapulo s1, Tapulo s2){
                return s2.compareByTime(s1);
            }
        });
        GETpEAKSfRomBadlogicOld(tapulosonFirstAndSecondSelected);
    }

    /**
     * Entry of the filtration chain: for tracks longer than 20, peaks lighter than the mean weight
     * that lie before 85% of LayoutConstants.fallTimes[hardness] or after (lengOfMusic - 3) * 100
     * are flagged excludedEdge and dropped before the first filtration; shorter tracks pass
     * through unchanged.
     */
    public void beginingFiltrationsFromDelitingInStartAndInTheEnd(List<Tapulo> tapulosonHight)
    {
        System.out.println("musicleng " + this.lengOfMusic);
        if(this.lengOfMusic > 20)
        {
            // Reads the last element, so this branch needs a non-empty list.
            System.out.println("lastElementTime " + tapulosonHight.get(tapulosonHight.size() - 1).time);
            float borderOfSkipFirst = LayoutConstants.fallTimes[this.hardness];
            borderOfSkipFirst = borderOfSkipFirst * 0.85f;
            // Example: lengOfMusic 180 gives an end border of 17700; peaks beyond it that are
            // heavier than the mean are still kept.
            float borderOfSkipSecond = ((this.lengOfMusic - 3)*100);
            float sredv=0;
            for(int i = 0; i < tapulosonHight.size(); i++)
            {
                sredv = sredv + tapulosonHight.get(i).weight;
            }
            sredv = sredv / tapulosonHight.size();

            // Only light peaks inside the two edge zones are flagged; heavy peaks survive anywhere
            // in the track.
            for(int i = 0; i < tapulosonHight.size(); i++)
            {
                if((tapulosonHight.get(i).time < borderOfSkipFirst ||
                        tapulosonHight.get(i).time > borderOfSkipSecond))
                {
                    if(tapulosonHight.get(i).weight < sredv)
                    {
                        tapulosonHight.get(i).excludedEdge = true;
                    }
                }
            }
            List<Tapulo> tapulosonFirstSelected = new ArrayList<>();
            for(int i = 0; i < tapulosonHight.size(); i++)
            {
                if(tapulosonHight.get(i).excludedEdge == false)
                {
                    tapulosonFirstSelected.add(tapulosonHight.get(i));
                }
            }
            GETpEAKSfRomBadlogicFirstFiltration(tapulosonFirstSelected);
        }
        else {
            GETpEAKSfRomBadlogicFirstFiltration(tapulosonHight);
        }
    }

    /**
     * Returns a cached map when one can be read and parsed, otherwise builds one from the audio in
     * folder and saves it. Any exception while reading or parsing is printed and treated as a
     * cache miss. The cache name joins folder.name(), song, hardness and myMusicMap.json; with
     * defSamp the read comes from a bundled internal file, yet a rebuilt map is still written
     * under the local name.
     */
    public MusicMap createAndWriteMusicMap(FileHandle folder, boolean defSamp) {
        MusicMap mp = null;
        try {
            System.out.println("начинаем работу с файлом");
            FileHandle A;
            if(defSamp == false)
                A = Gdx.files.local(folder.name() + "song" + hardness + "myMusicMap.json");
            else
                A = Gdx.files.internal("data/StandartSongFolder/" + "Life Is Beautiful.mp3" + "song" + hardness + "myMusicMap.json");
            String A1 = A.readString();
            Json json = new Json();
            // A null result from the parser also falls through to generation.
            mp = json.fromJson(MusicMap.class, A1);
            if (mp != null)
                return mp;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // extractTapulos receives this instance; the filtration chain then fills the three lane
        // lists as a side effect, and entries already in those lists from earlier calls or key
        // presses are included in the map as well.
        List<Tapulo> tapItogForMusicMap = TapuloAnalyzer.extractTapulos(folder, this);
        beginingFiltrationsFromDelitingInStartAndInTheEnd(tapItogForMusicMap);

        // One generator class handles both the simple and the sliding lanes; long tapulos use
        // their own generator because their entries carry durations.
        GeneratorPausesForTapuloses generatorOfPausesForOrdinaryTapuloses = new GeneratorPausesForTapuloses(hardness, arrayOfTimeLists);
        GeneratorAllLongTapulosInfo generatorOfInfoAboutLongTapuloses = new GeneratorAllLongTapulosInfo(hardness, arrayOfTimeListsLongTapulos);
        GeneratorPausesForTapuloses generatorOfPausesForSlidingTapuloses = new GeneratorPausesForTapuloses(hardness, arrayOfTimeListsSlidingTapulos);

        mp = new MusicMap();
        mp.arrayOfPausesForAllTapulosMap = generatorOfPausesForOrdinaryTapuloses.generatingPausesForAllTapulos();
        mp.arrayOfInfoForAllTapulos = generatorOfInfoAboutLongTapuloses.generatingPausesForAllTapulos();
        mp.arrayOfPausesForSlidingTapulosMap = generatorOfPausesForSlidingTapuloses.generatingPausesForAllTapulos();

        Json json = new Json();
        String A = json.prettyPrint(mp);
        FileHandle B = Gdx.files.local(folder.name() + "song" + hardness + "myMusicMap.json");

        // Passing false overwrites any earlier file instead of appending to it.
        B.writeString(A, false);

        return mp;
    }

    /**
     * Touch, mouse and scroll events are not used; returning false leaves them for any other
     * processor.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        if (keycode == Keys.E) {
            System.out.println("D pressed");
            // Only the start time is stored here; whether the press becomes simple or long is
            // decided in keyUp.
            redLongTapulosStartTime = this.timer;
            System.out.println(redLongTapulosStartTime);
        }
        if (keycode == Keys.R) {
            System.out.println("F pressed");
            greenLongTapulosStartTime = this.timer;
        }
        if (keycode == Keys.U) {
            System.out.println("J pressed");
            yellowLongTapulosStartTime = this.timer;
        }
        if (keycode == Keys.I) {
            System.out.println("K pressed");
            blueLongTapulosStartTime = this.timer;
        }

        if (keycode == Keys.W || keycode == Keys.W) {
            arrayOfTimeListsSlidingTapulos.get(0).add(this.timer);
        }
        if (keycode == Keys.T) {
            arrayOfTimeListsSlidingTapulos.get(1).add(this.timer);
        }
        if (keycode == Keys.Y) {
            arrayOfTimeListsSlidingTapulos.get(2).add(this.timer);
        }
        // Both O and P add to lane 3.
        if (keycode == Keys.O || keycode == Keys.P) {
            arrayOfTimeListsSlidingTapulos.get(3).add(this.timer);
        }
        return false;
    }

    /**
     * Closes a hold that keyDown started: a press shorter than 50 time units becomes a simple peak
     * at its start time, and a longer press becomes a long peak whose duration is the hold length.
     */
    @Override
    public boolean keyUp(int keycode)
    {
        if (keycode == Keys.E) {
            System.out.println("Клавиша поднята");
            System.out.println("время нажатия"+redLongTapulosStartTime);
            redLongTapulosEndTime = this.timer;
            System.out.println("время отжатия"+redLongTapulosEndTime);
            System.out.println("разица нажатия и отжатия "+(redLongTapulosEndTime-redLongTapulosStartTime));
            // Example: pressed at 120 and released at 200 gives 80, so lane 0 gets
            // LongTapulosInfo(120, 80); released at 150 gives 30 and a simple peak at 120.
            if((redLongTapulosEndTime-redLongTapulosStartTime)<50)
            {
                arrayOfTimeLists.get(0).add(redLongTapulosStartTime);
                System.out.println("Добавле короткий красный тапулос, время начала "+redLongTapulosStartTime);
            }
            else
            {
                arrayOfTimeListsLongTapulos.get(0).add(new LongTapulosInfo(redLongTapulosStartTime, redLongTapulosEndTime-redLongTapulosStartTime));
                System.out.println("Добавле ДЛИННЫЙ красный тапулос, время начала "+redLongTapulosStartTime);
            }
        }


        if (keycode == Keys.R) {
            greenLongTapulosEndTime = this.timer;

            if((greenLongTapulosEndTime-greenLongTapulosStartTime)<50)
            {
            arrayOfTimeLists.get(1).add(greenLongTapulosStartTime);
            }
            else
            arrayOfTimeListsLongTapulos.get(1).add(new LongTapulosInfo(greenLongTapulosStartTime, greenLongTapulosEndTime-greenLongTapulosStartTime));
        }

        if (keycode == Keys.U) {
            yellowLongTapulosEndTime = this.timer;

            if((yellowLongTapulosEndTime-yellowLongTapulosStartTime)<50)
            {
                arrayOfTimeLists.get(2).add(yellowLongTapulosStartTime);
            }
            else
            arrayOfTimeListsLongTapulos.get(2).add(new LongTapulosInfo(yellowLongTapulosStartTime, yellowLongTapulosEndTime-yellowLongTapulosStartTime));
        }

        if (keycode == Keys.I) {
            blueLongTapulosEndTime = this.timer;

            if((blueLongTapulosEndTime-blueLongTapulosStartTime)<50)
            arrayOfTimeLists.get(3).add(blueLongTapulosStartTime);
            else
            arrayOfTimeListsLongTapulos.get(3).add(new LongTapulosInfo(blueLongTapulosStartTime, blueLongTapulosEndTime-blueLongTapulosStartTime));
            return false;
        }
        return false;
    }

    /**
     * Must be called with the playback time before key events arrive, so that those events are
     * stamped with the right time.
     */
    public void setTimer(float newtime) {
        this.timer = newtime;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }
}
