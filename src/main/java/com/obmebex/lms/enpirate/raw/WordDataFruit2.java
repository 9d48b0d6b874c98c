/*
 * Fills the list from WordDataBase with fourteen fruit entries. Related words are comma-separated
 * names of other entries in this list.
 */
package com.obmebex.lms.enpirate.raw;

/** Fruit words, level 2 (advanced). */
public class WordDataFruit2 extends WordDataBase {
    public WordDataFruit2() {
        // strawberry, blueberry and raspberry each name the other two.
        list.add(new WordData("strawberry", "raspberry,blueberry", "1,4,10"));
        list.add(new WordData("pineapple", "", "2,8"));
        list.add(new WordData("watermelon", "", "1,2,10"));
        list.add(new WordData("blueberry", "strawberry,raspberry", "3,9"));
        list.add(new WordData("coconut", "", "6,7"));
        list.add(new WordData("papaya", "", "5"));
        // apricot and avocado form a mutual pair.
        list.add(new WordData("apricot", "avocado", "1,4,7"));
        list.add(new WordData("avocado", "apricot", "6"));
        list.add(new WordData("raspberry", "strawberry,blueberry", "2,9"));
        // Number values can have two digits, as in "1,3,10".
        list.add(new WordData("grapefruit", "", "1,3,10"));
        list.add(new WordData("tangerine", "", "1,2,6"));
        list.add(new WordData("pomegranate", "", "1,2,10"));
        list.add(new WordData("durian", "", "1,2,6"));
        list.add(new WordData("lychee", "", "1,4"));
    }
}
