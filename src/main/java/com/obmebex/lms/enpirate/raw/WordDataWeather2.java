/*
 * Adds sixteen WordData entries to the list inherited from WordDataBase, in the order shown.
 */
package com.obmebex.lms.enpirate.raw;

/** Weather words, level 2 (advanced). */
public class WordDataWeather2 extends WordDataBase {
    /**
     * A second field may list several comma-separated words, as in the tornado, hurricane and
     * typhoon group, where each entry names the other two; every link here is returned by the
     * entry it names, and each third field holds two or three ascending numbers.
     */
    public WordDataWeather2() {
        list.add(new WordData("thunder", "lightning", "1,3,7"));
        list.add(new WordData("lightning", "thunder", "1,5"));
        list.add(new WordData("rainbow", "", "1,2,7"));
        list.add(new WordData("tornado", "hurricane,typhoon", "1,5,6"));
        list.add(new WordData("hurricane", "tornado,typhoon", "1,2,8"));
        list.add(new WordData("blizzard", "sleet", "1,3,8"));
        list.add(new WordData("drizzle", "shower", "1,3,6"));
        list.add(new WordData("humid", "", "1,2,5"));
        list.add(new WordData("breeze", "", "1,5"));
        list.add(new WordData("freezing", "", "1,6,8"));
        list.add(new WordData("sleet", "blizzard", "1,5"));
        list.add(new WordData("typhoon", "tornado,hurricane", "1,7"));
        list.add(new WordData("shower", "drizzle", "1,3,6"));
        list.add(new WordData("cloudy", "", "1,3,6"));
        list.add(new WordData("flood", "", "1,5"));
        list.add(new WordData("drought", "", "1,3,7"));
    }
}
