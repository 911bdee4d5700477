/*
 * Stores one element of a chain: its own number, the number of the previous best-compatible
 * element, and the weight sum kept for this element and that chain. Links can be followed back
 * through these numbers.
 */
package com.game;

public class ElementForOptimizationFiltration {

    public int number;

    public float THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight;
    /**
     * Null means the element has no previous element; it is boxed so that null can stand for that
     * case.
     */
    public Integer numberOfPreviousMaxCompatibleElementWithMaxSumWeight;

    public ElementForOptimizationFiltration(int number, Integer numberOfPreviousMaxCompatibleElementWithMaxSumWeight, float THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight) {

        this.number = number;
        this.numberOfPreviousMaxCompatibleElementWithMaxSumWeight = numberOfPreviousMaxCompatibleElementWithMaxSumWeight;
        this.THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight = THISAndPreviousSumWeightOfelementBestCompatibleElementsWithMaxSumWeight;


    }

    /**
     * Prints only for elements that have a previous element, so chain starts print nothing.
     */
    public void printTimeOfAllElementsInArray() {


        if (numberOfPreviousMaxCompatibleElementWithMaxSumWeight != null) {
            System.out.println("number " + number);
            System.out.println("number of previoys " + numberOfPreviousMaxCompatibleElementWithMaxSumWeight);
        }
    }
}
