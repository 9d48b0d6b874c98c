/*
 * Fills the list from WordDataBase with fifteen nature entries, each a word, an optional related
 * list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Nature words, level 1 (base). */
public class WordDataNature1 extends WordDataBase {
    public WordDataNature1() {
        list.add(new WordData("sun", "", "1,2,3"));
        list.add(new WordData("moon", "", "1,4"));
        list.add(new WordData("star", "", "1,3,4"));
        list.add(new WordData("tree", "", "1,2"));
        list.add(new WordData("hill", "", "1,2"));
        list.add(new WordData("rock", "", "1,2,4"));
        list.add(new WordData("river", "", "2,3"));
        // lake and pond are the only mutual pair in this list.
        list.add(new WordData("lake", "pond", "1,2,3"));
        list.add(new WordData("sand", "", "1,2,4"));
        list.add(new WordData("sky", "", "1,3"));
        list.add(new WordData("leaf", "", "1,2,4"));
        // grass is also an entry of the plant list, with the same number list "1,2,3".
        list.add(new WordData("grass", "", "1,2,3"));
        list.add(new WordData("pond", "lake", "1,2,4"));
        list.add(new WordData("wave", "", "1,2,3"));
        list.add(new WordData("field", "", "1,2,5"));
    }
}
