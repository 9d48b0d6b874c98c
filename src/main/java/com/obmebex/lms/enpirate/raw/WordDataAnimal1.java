/*
 * Holds the fourteen base-level animal words with their maskable letter positions; cat and rat,
 * dog and fox, hen and duck each list the other as a conflict, and words with no conflicts carry
 * an empty string.
 */
package com.obmebex.lms.enpirate.raw;

/** Animal words, level 1 (base). */
public class WordDataAnimal1 extends WordDataBase {
    public WordDataAnimal1() {
        list.add(new WordData("cat", "rat", "1,2,3"));
        list.add(new WordData("dog", "fox", "1,2,3"));
        list.add(new WordData("pig", "", "1,2,3"));
        list.add(new WordData("cow", "", "1,2,3"));
        list.add(new WordData("hen", "duck", "1,2,3"));
        list.add(new WordData("fox", "dog", "1,2,3"));
        list.add(new WordData("bear", "", "1,2,4"));
        list.add(new WordData("duck", "hen", "1,2,4"));
        list.add(new WordData("lion", "", "1,2,4"));
        list.add(new WordData("goat", "", "1,2,4"));
        list.add(new WordData("rat", "cat", "1,2,3"));
        // sheep with 1,5 masks s and p, its first and last letters.
        list.add(new WordData("sheep", "", "1,5"));
        list.add(new WordData("owl", "", "1,3"));
        list.add(new WordData("ant", "", "1,3"));
    }
}
