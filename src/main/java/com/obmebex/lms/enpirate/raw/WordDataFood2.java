/*
 * Fills the list from WordDataBase with sixteen food entries. Three mutual pairs are the only
 * related words here: sandwich and hamburger, spaghetti and lasagna, pancake and waffle.
 */
package com.obmebex.lms.enpirate.raw;

/** Food words, level 2 (advanced). */
public class WordDataFood2 extends WordDataBase {
    public WordDataFood2() {
        list.add(new WordData("sandwich", "hamburger", "1,2,8"));
        list.add(new WordData("hamburger", "sandwich", "1,2,7"));
        // A related word need not sit next to its partner. lasagna, spaghetti's partner, is added
        // last.
        list.add(new WordData("spaghetti", "lasagna", "1,3,5"));
        list.add(new WordData("pizza", "", "1,2"));
        // sausage's number list does not contain 1, unlike most entries in this list.
        list.add(new WordData("sausage", "", "3,6"));
        list.add(new WordData("omelet", "", "1,6"));
        list.add(new WordData("salad", "", "1,5"));
        list.add(new WordData("pancake", "waffle", "1,6,7"));
        list.add(new WordData("dumpling", "", "1,2,8"));
        list.add(new WordData("yogurt", "", "1,2,6"));
        list.add(new WordData("butter", "", "1,2,6"));
        list.add(new WordData("cereal", "", "1,5,6"));
        list.add(new WordData("honey", "", "1,2,5"));
        list.add(new WordData("waffle", "pancake", "1,2,5"));
        list.add(new WordData("ketchup", "", "1,2,7"));
        list.add(new WordData("lasagna", "spaghetti", "1,6"));
    }
}
