/*
 * Builds a fixed set of eleven clothing entries in the constructor, each a WordData of the word,
 * its related words and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Clothes words, level 2 (advanced). */
public class WordDataClothes2 extends WordDataBase {
    public WordDataClothes2() {
        // sweater and hoodie name each other, as do jacket and raincoat. Every related word in
        // this list is itself an entry here.
        list.add(new WordData("sweater", "hoodie", "1,4,7"));
        list.add(new WordData("jacket", "raincoat", "1,2,6"));
        list.add(new WordData("uniform", "", "1,3,7"));
        list.add(new WordData("pajamas", "", "1,7"));
        list.add(new WordData("sandals", "", "6"));
        list.add(new WordData("mittens", "", "1,2,7"));
        list.add(new WordData("raincoat", "jacket", "1,3,8"));
        list.add(new WordData("overalls", "", "1,3,8"));
        list.add(new WordData("necktie", "", "1,5,6"));
        list.add(new WordData("apron", "", "1,4,5"));
        list.add(new WordData("hoodie", "sweater", "1,4,5"));
    }
}
