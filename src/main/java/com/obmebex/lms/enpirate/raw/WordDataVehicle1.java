/*
 * Fills the list inherited from WordDataBase with sixteen WordData entries, appended in the order
 * written.
 */
package com.obmebex.lms.enpirate.raw;

/** Vehicle words, level 1 (base). */
public class WordDataVehicle1 extends WordDataBase {
    /**
     * Linked words come in pairs that name each other, such as car and taxi or bus and van; a word
     * without a partner has an empty second string, and every third string holds two or three
     * ascending numbers.
     */
    public WordDataVehicle1() {
        list.add(new WordData("car", "taxi", "1,2,3"));
        list.add(new WordData("bus", "van", "1,2,3"));
        list.add(new WordData("train", "tram", "1,3,5"));
        list.add(new WordData("tram", "train", "1,3,4"));
        list.add(new WordData("boat", "ship", "1,2,4"));
        list.add(new WordData("bike", "", "1,2,3"));
        list.add(new WordData("ship", "boat", "1,3,4"));
        list.add(new WordData("truck", "", "1,3,5"));
        list.add(new WordData("van", "bus", "1,2,3"));
        list.add(new WordData("taxi", "car", "1,2,3"));
        list.add(new WordData("plane", "", "1,3,4"));
        list.add(new WordData("jeep", "", "1,4"));
        list.add(new WordData("raft", "", "1,2,4"));
        list.add(new WordData("ferry", "", "1,2,5"));
        list.add(new WordData("sled", "", "1,3,4"));
        list.add(new WordData("wagon", "", "1,2,5"));
    }
}
