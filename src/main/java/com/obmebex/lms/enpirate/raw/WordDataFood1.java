/*
 * Fills the list from WordDataBase with fourteen food entries, each built from a word, an empty or
 * comma-separated related list, and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Food words, level 1 (base). */
public class WordDataFood1 extends WordDataBase {
    public WordDataFood1() {
        list.add(new WordData("rice", "", "1,2,3"));
        list.add(new WordData("bread", "", "1,3,5"));
        // egg has an empty related list and a single-value number list, the shortest form an entry
        // takes.
        list.add(new WordData("egg", "", "1"));
        list.add(new WordData("milk", "tea", "1,2,4"));
        list.add(new WordData("soup", "", "1,2,4"));
        list.add(new WordData("meat", "", "1,2,4"));
        list.add(new WordData("cake", "pie", "1,2,3"));
        list.add(new WordData("pie", "cake", "1,2"));
        list.add(new WordData("jam", "", "1,2,3"));
        list.add(new WordData("fish", "", "1,2,4"));
        // corn is also an entry of the vegetable list, with the same number list "1,2,4".
        list.add(new WordData("corn", "", "1,2,4"));
        list.add(new WordData("noodles", "", "1,6,7"));
        list.add(new WordData("tea", "milk", "1,2"));
        list.add(new WordData("cheese", "", "1,5"));
    }
}
