/*
 * Fills the list from WordDataBase with fourteen number-word entries, each a word, an optional
 * related list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Number words, level 1 (base). */
public class WordDataNumber1 extends WordDataBase {
    public WordDataNumber1() {
        list.add(new WordData("one", "", "1,2,3"));
        list.add(new WordData("two", "", "1,2,3"));
        list.add(new WordData("three", "", "1,3"));
        // four and five name each other, as do six and seven. These are the only related words
        // here.
        list.add(new WordData("four", "five", "1,2,4"));
        list.add(new WordData("five", "four", "1,2,3"));
        list.add(new WordData("six", "seven", "1,2,3"));
        list.add(new WordData("seven", "six", "1,5"));
        list.add(new WordData("eight", "", "1,2,5"));
        // nine and eleven each have a single-value number list.
        list.add(new WordData("nine", "", "2"));
        list.add(new WordData("ten", "", "1,2,3"));
        list.add(new WordData("eleven", "", "6"));
        list.add(new WordData("twelve", "", "1,5"));
        list.add(new WordData("hundred", "", "1,2,5"));
        list.add(new WordData("half", "", "1,2,4"));
    }
}
