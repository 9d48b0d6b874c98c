/*
 * Fills the list from WordDataBase with twelve person entries. Related words pair entries of this
 * list both ways.
 */
package com.obmebex.lms.enpirate.raw;

/** Person words, level 2 (advanced). */
public class WordDataPerson2 extends WordDataBase {
    public WordDataPerson2() {
        list.add(new WordData("grandmother", "", "1,3,9"));
        // brother and sister, husband and wife, and mother and father are the three mutual pairs
        // here.
        list.add(new WordData("brother", "sister", "1,3,5"));
        list.add(new WordData("sister", "brother", "2,6"));
        list.add(new WordData("cousin", "", "1,2,6"));
        list.add(new WordData("daughter", "", "1,2,8"));
        list.add(new WordData("nephew", "", "1,6"));
        list.add(new WordData("husband", "wife", "1,2,7"));
        list.add(new WordData("wife", "husband", "1,2,3"));
        list.add(new WordData("prince", "", "1,3,5"));
        list.add(new WordData("teenager", "", "1,5,8"));
        list.add(new WordData("mother", "father", "1,2,6"));
        list.add(new WordData("father", "mother", "1,2,6"));
    }
}
