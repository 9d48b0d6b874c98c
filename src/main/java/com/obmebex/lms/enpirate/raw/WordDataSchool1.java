/*
 * Fills the list from WordDataBase with fourteen school entries, each a word, its related words
 * and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** School words, level 1 (base). */
public class WordDataSchool1 extends WordDataBase {
    public WordDataSchool1() {
        list.add(new WordData("book", "", "1,4"));
        // pen and pencil name each other, as do chalk and crayon.
        list.add(new WordData("pen", "pencil", "1,2,3"));
        list.add(new WordData("bag", "", "1,2,3"));
        list.add(new WordData("ruler", "", "2,3"));
        list.add(new WordData("map", "", "1,2,3"));
        list.add(new WordData("glue", "", "1,2,3"));
        list.add(new WordData("chalk", "crayon", "1,3,5"));
        list.add(new WordData("paper", "", "2,5"));
        list.add(new WordData("pencil", "pen", "1,2,6"));
        list.add(new WordData("test", "", "2,3"));
        list.add(new WordData("eraser", "", "3,4"));
        list.add(new WordData("crayon", "chalk", "1,3,6"));
        // desk is also an entry of the furniture list, with the same number list "1,2,4". There it
        // names table as related, while here its related list is empty.
        list.add(new WordData("desk", "", "1,2,4"));
        list.add(new WordData("lunch", "", "1,2,5"));
    }
}
