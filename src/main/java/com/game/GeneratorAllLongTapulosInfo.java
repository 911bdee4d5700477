/*
 * Splits each of four colours' timed taps into lanes so that no two taps in a lane start within
 * SUMINTERVAL of each other, then turns each lane into a list of pauses.
 * generatingPausesForAllTapulos runs the lane step, which fills the intermediate list field, and
 * then listToArray, which copies that list into the array field it returns.
 */
package com.game;

import com.renbezo.musiceggbeater.LayoutConstants;

import java.util.ArrayList;
import java.util.Arrays;

public class GeneratorAllLongTapulosInfo {

    private float startPause = 0;
    private float BIGINTERVAL = 150;
    private float LITTLEINTERVAL;
    private float SUMINTERVAL;

    //Общая сложность игры. В зависимости от нее буду промежутки между пальцами больше или меньше
    private int hardness;

    //список листов с тайм-метками для одного цвета. Всего их будет 4 штуки
    private ArrayList<ArrayList<LongTapulosInfo>> arrayOfTimeLists;

    //Именно список, в нем будут все будущие тапулосы и все их тайминги. Используем как промежуточный массив.
    private ArrayList<ArrayList<ArrayList<LongTapulosInfo>>> arrayForAllColofListsOsListsOfPausesForTapulos = new ArrayList<>(4);

    //Именно массив (LongTapulosInfo), преобразованый из предыдущего листа
    private LongTapulosInfo[][][] arrayOfInfoForAllTapulos = new LongTapulosInfo[4][][];



    /**
     * hardness indexes LayoutConstants.hitWindowsC and fallTimes, so it must be valid for both;
     * arrayOfTimeLists is read at indices 0 to 3, so it needs at least four lists.
     */
    public GeneratorAllLongTapulosInfo(int hardness, ArrayList<ArrayList<LongTapulosInfo>> arrayOfTimeLists) {

        this.hardness = hardness;
        this.arrayOfTimeLists = arrayOfTimeLists;
        LITTLEINTERVAL = LayoutConstants.hitWindowsC[hardness];
        // SUMINTERVAL is the minimum gap between two taps in one lane: hit window plus fall time.
        SUMINTERVAL = LayoutConstants.hitWindowsC[hardness] + LayoutConstants.fallTimes[hardness];
    }


    /**
     * The input LongTapulosInfo objects go into the lanes as they are, and each lane list gets a
     * leading anchor entry during conversion.
     */
    private void AlocateTimingsToTimingsOFTapulos() {


        for (int i = 0; i < 4; i++) {


//Лист листов, каждый лист в нем -- тайминги для одного тапулоса
        ArrayList<ArrayList<LongTapulosInfo>> oneColorListOfListsOfPausesForTapulos = new ArrayList<ArrayList<LongTapulosInfo>>();

            // An empty colour list opens no lanes, so that colour ends up with zero rows.
            for (int j = 0; j < arrayOfTimeLists.get(i).size(); j++) {

                //Если только первый элемент, значит добавляем его первым и не проверяем
                if (j == 0) {
                    oneColorListOfListsOfPausesForTapulos.add(new ArrayList<LongTapulosInfo>());
                    System.out.println("добавляем новый массив для таймингов одного цвета. Таких надписей долждно быть только четыре");
                    oneColorListOfListsOfPausesForTapulos.get(0).add(arrayOfTimeLists.get(i).get(j));
                }

                //Иначе ищем с конца лист, после последнего тайминга которого прошло больше SUMINTERVAL, либо заводим новый
                else {
                    boolean isAdd = false;
                    // Lanes are tried from newest to oldest, and the tap joins the first lane
                    // whose last tap started more than SUMINTERVAL earlier; only startTime is
                    // compared, not timeSize. With SUMINTERVAL 100, taps at 50, 120 and 300 give
                    // lanes [50] and [120, 300], since 120 − 50 − 100 is −30 and 300 − 120 − 100
                    // is 80.
                    for (int k = oneColorListOfListsOfPausesForTapulos.size() - 1; k >= 0; k--) {
                        if (arrayOfTimeLists.get(i).get(j).startTime - oneColorListOfListsOfPausesForTapulos.get(k).get(oneColorListOfListsOfPausesForTapulos.get(k).size() - 1).startTime - SUMINTERVAL > 0) {
                            oneColorListOfListsOfPausesForTapulos.get(k).add(arrayOfTimeLists.get(i).get(j));
                            isAdd = true;
                            break;
                        }
                    }
                    if (isAdd == false) {
                        ArrayList<LongTapulosInfo> helpList = new ArrayList<LongTapulosInfo>();
                        helpList.add(arrayOfTimeLists.get(i).get(j));
                        oneColorListOfListsOfPausesForTapulos.add(helpList);
                    }
                }
            }


            System.out.println("onecfjolor");
            for (ArrayList<LongTapulosInfo> oneColorListOfPausesForTapulos : oneColorListOfListsOfPausesForTapulos) {
                System.out.println(Arrays.toString(oneColorListOfPausesForTapulos.toArray()));
            }


            ArrayList<ArrayList<LongTapulosInfo>> oneColorListOfListsOfPausesForTapulos_ZERO_INPUT = new ArrayList<>();

            // Lanes are walked from last to first, so a colour's output rows come out in reverse
            // lane order.
            for (int j = oneColorListOfListsOfPausesForTapulos.size() - 1; j >= 0; j--) {
                // A zero-time, zero-length anchor makes the first pause count from the start; this
                // modifies the lane list itself.
                oneColorListOfListsOfPausesForTapulos.get(j).add(0,new LongTapulosInfo(startPause,0));
                ArrayList<LongTapulosInfo> List = new ArrayList<>();
                for (int k = 0; k < oneColorListOfListsOfPausesForTapulos.get(j).size() - 1; k++) {
                    // Each pause is the gap between consecutive start times minus SUMINTERVAL, and
                    // the first gets LITTLEINTERVAL added back. With LITTLEINTERVAL 20, lane [0,
                    // 120, 300] gives pauses 40 and 80, each paired with the later tap's timeSize.
                    float helpVariable = oneColorListOfListsOfPausesForTapulos.get(j).get(k + 1).startTime - oneColorListOfListsOfPausesForTapulos.get(j).get(k).startTime - SUMINTERVAL;

                    //для 0го элемента учитываем мимнимальную дистанцию между двумя нажатиями
                    if (k == 0)
                        helpVariable += LITTLEINTERVAL;
                    List.add(new LongTapulosInfo(helpVariable, oneColorListOfListsOfPausesForTapulos.get(j).get(k + 1).timeSize));
                }
                oneColorListOfListsOfPausesForTapulos_ZERO_INPUT.add(List);
            }


            arrayForAllColofListsOsListsOfPausesForTapulos.add(oneColorListOfListsOfPausesForTapulos_ZERO_INPUT);


        }

    }


    //Разварачиваем последние листы в массивы для конкретных цветов
    private void listToArray() {

        for (int k = 0; k < 4; k++) {


            LongTapulosInfo[][] helpArrayForAllArrays = new LongTapulosInfo[arrayForAllColofListsOsListsOfPausesForTapulos.get(k).size()][];


            for (int i = 0; i < arrayForAllColofListsOsListsOfPausesForTapulos.get(k).size(); i++) {

                LongTapulosInfo[] helpArray = arrayForAllColofListsOsListsOfPausesForTapulos.get(k).get(i).toArray(new LongTapulosInfo[arrayForAllColofListsOsListsOfPausesForTapulos.get(k).get(i).size()]);
                helpArrayForAllArrays[i] = helpArray;
            }


            arrayOfInfoForAllTapulos[k] = helpArrayForAllArrays;

        }
    }


    /**
     * Runs both steps in order and returns the field itself.
     */
    public LongTapulosInfo[][][] generatingPausesForAllTapulos() {

        AlocateTimingsToTimingsOFTapulos();
        listToArray();

        return arrayOfInfoForAllTapulos;
    }
}
