/*
 * Fills the list from WordDataBase with thirteen job entries, each a word, its related words from
 * this list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Job words, level 1 (base). */
public class WordDataJob1 extends WordDataBase {
    public WordDataJob1() {
        // cook and baker name each other, as do doctor and nurse. These are the only related words
        // here.
        list.add(new WordData("cook", "baker", "1,4"));
        list.add(new WordData("doctor", "nurse", "1,6"));
        list.add(new WordData("nurse", "doctor", "1,2,4"));
        list.add(new WordData("farmer", "", "1,2,4"));
        list.add(new WordData("pilot", "", "1,2,5"));
        list.add(new WordData("teacher", "", "1,3,7"));
        list.add(new WordData("driver", "", "1,3,4"));
        list.add(new WordData("baker", "cook", "1,2,5"));
        // Entries without related words pass an empty string rather than null.
        list.add(new WordData("vet", "", "1,2,3"));
        list.add(new WordData("singer", "", "1,2,6"));
        list.add(new WordData("painter", "", "1,2,7"));
        list.add(new WordData("clown", "", "1,3,5"));
        list.add(new WordData("guard", "", "1,2,5"));
    }
}
