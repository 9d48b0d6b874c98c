/*
 * Fills the list from WordDataBase with fifteen color entries in a fixed order. The second
 * argument of each entry is either empty or a comma-separated list of other words from this same
 * list.
 */
package com.obmebex.lms.enpirate.raw;

/** Color words, level 1 (base). */
public class WordDataColor1 extends WordDataBase {
    public WordDataColor1() {
        list.add(new WordData("red", "", "1,2,3"));
        list.add(new WordData("blue", "", "1,2,3"));
        list.add(new WordData("black", "", "1,3,5"));
        list.add(new WordData("brown", "", "1,3,5"));
        list.add(new WordData("green", "", "1,5"));
        // gray and silver, and gold and yellow, name each other. These two pairs are the only
        // related words in this list.
        list.add(new WordData("gray", "silver", "1,3,4"));
        list.add(new WordData("gold", "yellow", "1,2,4"));
        list.add(new WordData("yellow", "gold", "1,2,6"));
        list.add(new WordData("pink", "", "1,2,4"));
        list.add(new WordData("purple", "", "2,5"));
        list.add(new WordData("white", "", "1,3,4"));
        // orange is also an entry of the fruit list, with the same number list "1,3,5".
        list.add(new WordData("orange", "", "1,3,5"));
        list.add(new WordData("silver", "gray", "1,2,6"));
        list.add(new WordData("tan", "", "1,2,3"));
        list.add(new WordData("cream", "", "1,3,5"));
    }
}
