/*
 * Fills the list from WordDataBase with fourteen fruit entries. Each related word is itself an
 * entry of this list.
 */
package com.obmebex.lms.enpirate.raw;

/** Fruit words, level 1 (base). */
public class WordDataFruit1 extends WordDataBase {
    public WordDataFruit1() {
        list.add(new WordData("apple", "", "1,4,5"));
        list.add(new WordData("banana", "", "1"));
        // orange is also an entry of the color list, with the same number list "1,3,5".
        list.add(new WordData("orange", "", "1,3,5"));
        list.add(new WordData("grape", "", "1,3,4"));
        list.add(new WordData("pear", "peach", "1,2,4"));
        list.add(new WordData("peach", "pear", "1,2,5"));
        // lemon lists both lime and melon, while each of those lists only lemon. The link is
        // mutual on every side.
        list.add(new WordData("lemon", "lime,melon", "1,2,5"));
        list.add(new WordData("melon", "lemon", "1,2,5"));
        list.add(new WordData("cherry", "", "1,3,6"));
        list.add(new WordData("kiwi", "", "1,3"));
        list.add(new WordData("plum", "", "1,3,4"));
        list.add(new WordData("mango", "", "1,2,4"));
        list.add(new WordData("lime", "lemon", "1,2,3"));
        list.add(new WordData("fig", "", "1,2,3"));
    }
}
