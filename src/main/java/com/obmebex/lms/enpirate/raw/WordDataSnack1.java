/*
 * Fills the list from WordDataBase with fifteen snack entries, each a word, its related words from
 * this list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Snack words, level 1 (base). */
public class WordDataSnack1 extends WordDataBase {
    public WordDataSnack1() {
        list.add(new WordData("cookie", "", "1,4,5"));
        // Four mutual pairs link entries here: candy and lollipop, chips and fries, juice and
        // soda, and bun and muffin.
        list.add(new WordData("candy", "lollipop", "1,2,5"));
        list.add(new WordData("chips", "fries", "1,3,5"));
        list.add(new WordData("nuts", "", "1,2,4"));
        // popcorn has a single-value number list, as does lollipop.
        list.add(new WordData("popcorn", "", "7"));
        list.add(new WordData("jelly", "", "1,2,5"));
        list.add(new WordData("gum", "", "1,2,3"));
        list.add(new WordData("donut", "", "1,2,5"));
        list.add(new WordData("bun", "muffin", "1,2,3"));
        list.add(new WordData("juice", "soda", "1,2,4"));
        list.add(new WordData("soda", "juice", "1,2,3"));
        list.add(new WordData("muffin", "bun", "1,2,6"));
        list.add(new WordData("toffee", "", "1,2"));
        list.add(new WordData("lollipop", "candy", "5"));
        list.add(new WordData("fries", "chips", "1,3,5"));
    }
}
