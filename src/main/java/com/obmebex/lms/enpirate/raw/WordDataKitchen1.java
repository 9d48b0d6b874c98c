/*
 * Fills the list from WordDataBase with fourteen kitchen entries, each a word, an empty or
 * comma-separated related list, and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Kitchen words, level 1 (base). */
public class WordDataKitchen1 extends WordDataBase {
    public WordDataKitchen1() {
        // cup and mug name each other, as do pan and pot. These two pairs are the only related
        // words in this list.
        list.add(new WordData("cup", "mug", "1,2,3"));
        list.add(new WordData("bowl", "", "1,2,4"));
        list.add(new WordData("pan", "pot", "1,2,3"));
        list.add(new WordData("pot", "pan", "1,2,3"));
        list.add(new WordData("fork", "", "1,2,4"));
        list.add(new WordData("spoon", "", "1,5"));
        list.add(new WordData("knife", "", "1,3,4"));
        list.add(new WordData("plate", "", "1,3,4"));
        list.add(new WordData("oven", "", "1,3,4"));
        list.add(new WordData("sink", "", "1,2,4"));
        list.add(new WordData("jar", "", "1,2,3"));
        list.add(new WordData("mug", "cup", "1,2,3"));
        list.add(new WordData("kettle", "", "1,5"));
        list.add(new WordData("tray", "", "1,3,4"));
    }
}
