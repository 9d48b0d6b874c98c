/*
 * Fills the list from WordDataBase with fourteen furniture entries, each a word with optional
 * related words from this same list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Furniture words, level 1 (base). */
public class WordDataFurniture1 extends WordDataBase {
    public WordDataFurniture1() {
        list.add(new WordData("bed", "", "1,2,3"));
        // chair, stool and bench each list the other two.
        list.add(new WordData("chair", "stool,bench", "1,3,5"));
        list.add(new WordData("table", "desk", "1,2,4"));
        // desk is also an entry of the school list, with the same number list "1,2,4". There its
        // related list is empty, while here it names table.
        list.add(new WordData("desk", "table", "1,2,4"));
        list.add(new WordData("sofa", "", "1,2,3"));
        list.add(new WordData("lamp", "", "1,2,4"));
        list.add(new WordData("shelf", "", "1,3,5"));
        list.add(new WordData("stool", "chair,bench", "1,5"));
        list.add(new WordData("mirror", "", "1,2"));
        list.add(new WordData("rug", "", "1,2,3"));
        list.add(new WordData("clock", "", "3,5"));
        list.add(new WordData("bench", "chair,stool", "1,2,5"));
        list.add(new WordData("fan", "", "1,2,3"));
        list.add(new WordData("pillow", "", "1,2,6"));
    }
}
