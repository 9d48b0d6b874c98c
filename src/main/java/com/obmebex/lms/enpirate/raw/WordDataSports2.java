/*
 * Fills the list from WordDataBase with eighteen sports entries. Related words form mutual pairs
 * within this list, and entries without a partner pass an empty string.
 */
package com.obmebex.lms.enpirate.raw;

/** Sports words, level 2 (advanced). */
public class WordDataSports2 extends WordDataBase {
    public WordDataSports2() {
        // football and soccer, basketball and baseball, and swimming and surfing are the three
        // pairs.
        list.add(new WordData("football", "soccer", "1,5,6"));
        // basketball and baseball both have two-value number lists without 1.
        list.add(new WordData("basketball", "baseball", "5,6"));
        list.add(new WordData("baseball", "basketball", "3,4"));
        list.add(new WordData("tennis", "", "1,2,6"));
        list.add(new WordData("soccer", "football", "1,2,6"));
        list.add(new WordData("volleyball", "", "1,2,7"));
        list.add(new WordData("swimming", "surfing", "1,8"));
        list.add(new WordData("boxing", "", "1,2,6"));
        list.add(new WordData("hockey", "", "1,2,6"));
        list.add(new WordData("cycling", "", "5,7"));
        list.add(new WordData("karate", "", "1,5,6"));
        list.add(new WordData("wrestling", "", "1,3,9"));
        list.add(new WordData("archery", "", "1,5,7"));
        list.add(new WordData("rugby", "", "1,2,5"));
        list.add(new WordData("badminton", "", "1,2,7"));
        list.add(new WordData("gymnastics", "", "1,5,9"));
        list.add(new WordData("marathon", "", "1,7,8"));
        list.add(new WordData("surfing", "swimming", "1,2,7"));
    }
}
