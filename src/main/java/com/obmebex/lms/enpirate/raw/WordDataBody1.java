/*
 * Holds the fourteen base-level body words; foot and toe, eye and ear name each other as
 * conflicts, and the rest list none.
 */
package com.obmebex.lms.enpirate.raw;

/** Body words, level 1 (base). */
public class WordDataBody1 extends WordDataBase {
    public WordDataBody1() {
        list.add(new WordData("hand", "", "1,2,4"));
        list.add(new WordData("foot", "toe", "1,4"));
        // eye with 2 lets a quiz mask only its middle letter, y.
        list.add(new WordData("eye", "ear", "2"));
        list.add(new WordData("nose", "", "1,2,3"));
        list.add(new WordData("mouth", "", "1,2,5"));
        // arm with 1,3 masks a and m.
        list.add(new WordData("arm", "", "1,3"));
        list.add(new WordData("leg", "", "1,2,3"));
        list.add(new WordData("knee", "", "1,2"));
        list.add(new WordData("toe", "foot", "1,2"));
        list.add(new WordData("back", "", "1,2,4"));
        list.add(new WordData("chin", "", "1,3,4"));
        list.add(new WordData("ear", "eye", "1,2,3"));
        list.add(new WordData("neck", "", "1,2,4"));
        list.add(new WordData("hair", "", "1,2,4"));
    }
}
