/*
 * Fills the list from WordDataBase with fourteen plant entries, each a word, its related words
 * from this list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Plant words, level 1 (base). */
public class WordDataPlant1 extends WordDataBase {
    public WordDataPlant1() {
        list.add(new WordData("flower", "", "1,3,6"));
        // grass is also an entry of the nature list, with the same number list "1,2,3".
        list.add(new WordData("grass", "", "1,2,3"));
        // The mutual pairs are rose and root, seed and weed, and lily and tulip.
        list.add(new WordData("rose", "root", "1,2,3"));
        list.add(new WordData("seed", "weed", "1,4"));
        list.add(new WordData("root", "rose", "1,4"));
        list.add(new WordData("bush", "", "1,2,4"));
        list.add(new WordData("vine", "", "1,2,3"));
        list.add(new WordData("moss", "", "1,2"));
        list.add(new WordData("cactus", "", "2,6"));
        list.add(new WordData("weed", "seed", "1,4"));
        list.add(new WordData("lily", "tulip", "2,4"));
        list.add(new WordData("tulip", "lily", "1,2,5"));
        list.add(new WordData("stem", "", "1,3,4"));
        list.add(new WordData("palm", "", "1,2,4"));
    }
}
