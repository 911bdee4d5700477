package com.game;

import com.renbezo.musiceggbeater.LayoutConstants;

import java.util.ArrayList;
import java.util.Arrays;

public class GeneratorPausesForTapuloses {


    private float startPause = 0;
    private float BIGINTERVAL = 150;
    private float LITTLEINTERVAL;
    private float SUMINTERVAL;


    //Общая сложность игры. В зависимости от нее буду промежутки между пальцами больше или меньше
    private int hardness;

    //список листов с тайм-метками для одного цвета. Всего их будет 4 штуки
    private ArrayList<ArrayList<Float>> arrayOfTimeLists;

    //Именно список, в нем будут все будущие тапулосы и все их тайминги. Используем как промежуточный массив.
    private ArrayList<ArrayList<ArrayList<Float>>> arrayForAllColofListsOsListsOfPausesForTapulos = new ArrayList<ArrayList<ArrayList<Float>>>(4);

    //Именно массив (Float), преобразованый из предыдущего листа
    private Float[][][] arrayOfPausesForAllTapulos = new Float[4][][];


    /**
     * hardness must be a valid index into LayoutConstants.hitWindowsA and fallTimes. The intervals
     * here use hitWindowsA, so the spacing can differ from the long-tapulos generator.
     */
    public GeneratorPausesForTapuloses(int hardness, ArrayList<ArrayList<Float>> arrayOfTimeLists) {

        this.hardness = hardness;
        this.arrayOfTimeLists = arrayOfTimeLists;

        LITTLEINTERVAL = LayoutConstants.hitWindowsA[hardness];
        SUMINTERVAL = LayoutConstants.hitWindowsA[hardness] + LayoutConstants.fallTimes[hardness];

    }


    /**
     * Same lane split as the long-tapulos version, but on raw Float times. A null Float in the
     * input throws on unboxing in the subtraction. arrayOfTimeLists must contain at least 4 lists.
     */
    private void AlocateTimingsToTimingsOFTapulos() {


        for (int i = 0; i < 4; i++) {


//Лист листов, каждый лист в нем -- тайминги для одного тапулоса
            ArrayList<ArrayList<Float>> oneColorListOfListsOfPausesForTapulos = new ArrayList<ArrayList<Float>>();

            for (int j = 0; j < arrayOfTimeLists.get(i).size(); j++) {

                //Если только первый элемент, значит добавляем его первым и не проверяем
                if (j == 0) {
                    oneColorListOfListsOfPausesForTapulos.add(new ArrayList<Float>());
                    System.out.println("добавляем новый массив для таймингов одного цвета. Таких надписей долждно быть только четыре");
                    oneColorListOfListsOfPausesForTapulos.get(0).add(arrayOfTimeLists.get(i).get(j));
                }

                //Иначе ищем с конца лист, после последнего тайминга которого прошло больше SUMINTERVAL, либо заводим новый
                else {
                    boolean isAdd = false;
                    for (int k = oneColorListOfListsOfPausesForTapulos.size() - 1; k >= 0; k--) {
                        // Strict comparison. A gap of exactly SUMINTERVAL does not fit the lane.
                        if (arrayOfTimeLists.get(i).get(j) - oneColorListOfListsOfPausesForTapulos.get(k).get(oneColorListOfListsOfPausesForTapulos.get(k).size() - 1) - SUMINTERVAL > 0) {
                            oneColorListOfListsOfPausesForTapulos.get(k).add(arrayOfTimeLists.get(i).get(j));
                            isAdd = true;
                            break;
                        }
                    }
                    if (isAdd == false) {
                        ArrayList<Float> helpList = new ArrayList<Float>();
                        helpList.add(arrayOfTimeLists.get(i).get(j));
                        oneColorListOfListsOfPausesForTapulos.add(helpList);
                    }
                }
            }


            System.out.println("onecfjolor");
            for (ArrayList<Float> oneColorListOfPausesForTapulos : oneColorListOfListsOfPausesForTapulos) {
                System.out.println(Arrays.toString(oneColorListOfPausesForTapulos.toArray()));
            }


            ArrayList<ArrayList<Float>> oneColorListOfListsOfPausesForTapulos_ZERO_INPUT = new ArrayList<ArrayList<Float>>();

            // Reverse walk: the last-created lane comes first in the output.
            for (int j = oneColorListOfListsOfPausesForTapulos.size() - 1; j >= 0; j--) {
                oneColorListOfListsOfPausesForTapulos.get(j).add(0, startPause);
                ArrayList<Float> List = new ArrayList<Float>();
                for (int k = 0; k < oneColorListOfListsOfPausesForTapulos.get(j).size() - 1; k++) {
                    // Example with LITTLEINTERVAL 20 and SUMINTERVAL 120: times 500 and 700 give
                    // pauses 400 and 80. Only the first pause of a lane can be zero or negative.
                    float helpVariable = oneColorListOfListsOfPausesForTapulos.get(j).get(k + 1) - oneColorListOfListsOfPausesForTapulos.get(j).get(k) - SUMINTERVAL;

                    //для 0го элемента учитываем мимнимальную дистанцию между двумя нажатиями
                    if (k == 0)
                        helpVariable += LITTLEINTERVAL;
                    List.add(helpVariable);
                }
                oneColorListOfListsOfPausesForTapulos_ZERO_INPUT.add(List);
            }


            arrayForAllColofListsOsListsOfPausesForTapulos.add(oneColorListOfListsOfPausesForTapulos_ZERO_INPUT);


        }

    }


    //Разварачиваем последние листы в массивы для конкретных цветов
    private void listToArray() {

        // This relies on the 4 colour entries added by AlocateTimingsToTimingsOFTapulos.
        for (int k = 0; k < 4; k++) {


            Float[][] helpArrayForAllArrays = new Float[arrayForAllColofListsOsListsOfPausesForTapulos.get(k).size()][];


            for (int i = 0; i < arrayForAllColofListsOsListsOfPausesForTapulos.get(k).size(); i++) {

                Float[] helpArray = arrayForAllColofListsOsListsOfPausesForTapulos.get(k).get(i).toArray(new Float[arrayForAllColofListsOsListsOfPausesForTapulos.get(k).get(i).size()]);
                helpArrayForAllArrays[i] = helpArray;
            }


            arrayOfPausesForAllTapulos[k] = helpArrayForAllArrays;

        }
    }


    /**
     * A second call adds 4 more colours, but only the first 4 are converted.
     */
    public Float[][][] generatingPausesForAllTapulos() {

        AlocateTimingsToTimingsOFTapulos();
        listToArray();


        return arrayOfPausesForAllTapulos;
    }
}
