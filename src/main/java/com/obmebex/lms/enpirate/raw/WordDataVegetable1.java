/*
 * Fills the list from WordDataBase with fifteen vegetable entries, each a word, its related words
 * from this list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Vegetable words, level 1 (base). */
public class WordDataVegetable1 extends WordDataBase {
    public WordDataVegetable1() {
        list.add(new WordData("carrot", "", "1,2,6"));
        // corn is also an entry of the food list, with the same number list "1,2,4".
        list.add(new WordData("corn", "", "1,2,4"));
        // pea and bean, potato and tomato, and cabbage and lettuce are the mutual pairs.
        list.add(new WordData("pea", "bean", "1,2"));
        list.add(new WordData("bean", "pea", "1,2,4"));
        list.add(new WordData("potato", "tomato", "1,4"));
        // onion and pepper each have a single-value number list.
        list.add(new WordData("onion", "", "3"));
        list.add(new WordData("tomato", "potato", "3,4"));
        list.add(new WordData("pepper", "", "6"));
        list.add(new WordData("cabbage", "lettuce", "1,6,7"));
        list.add(new WordData("lettuce", "cabbage", "1,5,6"));
        list.add(new WordData("garlic", "", "1,2,6"));
        list.add(new WordData("beet", "", "1,4"));
        list.add(new WordData("yam", "", "1,2,3"));
        list.add(new WordData("kale", "", "1,2,3"));
        list.add(new WordData("radish", "", "1,2,6"));
    }
}
