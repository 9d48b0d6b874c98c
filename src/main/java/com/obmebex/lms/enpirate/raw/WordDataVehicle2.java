/*
 * Supplies fourteen WordData entries, which the constructor adds to the list inherited from
 * WordDataBase.
 */
package com.obmebex.lms.enpirate.raw;

/** Vehicle words, level 2 (advanced). */
public class WordDataVehicle2 extends WordDataBase {
    /**
     * Each non-empty second field names one other entry here that names it back, as tractor and
     * bulldozer do; no number in a third field exceeds the length of its word.
     */
    public WordDataVehicle2() {
        list.add(new WordData("helicopter", "", "1,4,10"));
        list.add(new WordData("ambulance", "", "4,8"));
        list.add(new WordData("motorcycle", "bicycle", "1,9,10"));
        list.add(new WordData("submarine", "", "1,2,8"));
        list.add(new WordData("tractor", "bulldozer", "3,4"));
        list.add(new WordData("rocket", "spaceship", "1,2,6"));
        list.add(new WordData("airplane", "", "2,7"));
        list.add(new WordData("bicycle", "motorcycle", "1,2,6"));
        list.add(new WordData("firetruck", "", "1,2,9"));
        list.add(new WordData("sailboat", "yacht", "1,3,8"));
        list.add(new WordData("canoe", "", "1,2,3"));
        list.add(new WordData("yacht", "sailboat", "1,2,5"));
        list.add(new WordData("bulldozer", "tractor", "1,2,9"));
        list.add(new WordData("spaceship", "rocket", "3,7"));
    }
}
