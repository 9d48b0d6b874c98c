/*
 * Fills the list from WordDataBase with fourteen toy entries, each a word, its related words from
 * this list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Toy words, level 1 (base). */
public class WordDataToy1 extends WordDataBase {
    public WordDataToy1() {
        // doll and teddy name each other, as do yoyo and top.
        list.add(new WordData("doll", "teddy", "1,2"));
        list.add(new WordData("kite", "", "1,2,3"));
        list.add(new WordData("drum", "", "1,3,4"));
        // yoyo has the single-value number list "1".
        list.add(new WordData("yoyo", "top", "1"));
        list.add(new WordData("top", "yoyo", "1,2,3"));
        list.add(new WordData("robot", "", "1,5"));
        list.add(new WordData("puzzle", "", "1,2,5"));
        list.add(new WordData("blocks", "", "1,3,6"));
        list.add(new WordData("slide", "", "1,3,4"));
        list.add(new WordData("teddy", "doll", "1,2,5"));
        list.add(new WordData("balloon", "", "1,2,7"));
        list.add(new WordData("whistle", "", "1,3,6"));
        list.add(new WordData("rattle", "", "1,2,5"));
        list.add(new WordData("marble", "", "1,2,5"));
    }
}
