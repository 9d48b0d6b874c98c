/*
 * Fills the list from WordDataBase with fifteen nature entries. Related words form mutual pairs
 * drawn from this same list.
 */
package com.obmebex.lms.enpirate.raw;

/** Nature words, level 2 (advanced). */
public class WordDataNature2 extends WordDataBase {
    public WordDataNature2() {
        // The pairs here are mountain and volcano, jungle and forest, and valley and canyon.
        list.add(new WordData("mountain", "volcano", "1,2,5"));
        list.add(new WordData("volcano", "mountain", "1,5,6"));
        // desert has no related word and a two-value number list.
        list.add(new WordData("desert", "", "1,6"));
        list.add(new WordData("waterfall", "", "1,4,6"));
        list.add(new WordData("jungle", "forest", "1,2,5"));
        list.add(new WordData("forest", "jungle", "1,2,6"));
        list.add(new WordData("island", "", "1,4,6"));
        list.add(new WordData("valley", "canyon", "1,2,6"));
        list.add(new WordData("canyon", "valley", "1,2,4"));
        list.add(new WordData("glacier", "", "1,3,7"));
        list.add(new WordData("ocean", "", "1,3,5"));
        list.add(new WordData("meadow", "", "1,2,6"));
        list.add(new WordData("beach", "", "1,2,5"));
        list.add(new WordData("cliff", "", "1,2,3"));
        list.add(new WordData("swamp", "", "1,3,5"));
    }
}
