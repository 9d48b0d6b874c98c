/*
 * Builds a fixed word table: the constructor appends sixteen WordData entries to the list
 * inherited from WordDataBase, and the order written here becomes the list's order.
 */
package com.obmebex.lms.enpirate.raw;

/** Vegetable words, level 2 (advanced). */
public class WordDataVegetable2 extends WordDataBase {
    /**
     * Each second string names another word of this list that names it back, or is empty; each
     * third string holds two or three ascending numbers, none above its word's length.
     */
    public WordDataVegetable2() {
        list.add(new WordData("broccoli", "cauliflower", "1,7,8"));
        list.add(new WordData("cucumber", "zucchini", "7,8"));
        list.add(new WordData("pumpkin", "squash", "2,7"));
        list.add(new WordData("eggplant", "", "1,6,8"));
        list.add(new WordData("cauliflower", "broccoli", "1,2,11"));
        list.add(new WordData("celery", "", "1,6"));
        list.add(new WordData("asparagus", "", "7,8"));
        list.add(new WordData("zucchini", "cucumber", "1,2,7"));
        list.add(new WordData("spinach", "", "1,3,7"));
        list.add(new WordData("mushroom", "", "2,5"));
        list.add(new WordData("artichoke", "", "1,4,8"));
        list.add(new WordData("turnip", "", "1,2,6"));
        list.add(new WordData("squash", "pumpkin", "3,6"));
        list.add(new WordData("ginger", "", "2,6"));
        list.add(new WordData("okra", "", "1,3,4"));
        list.add(new WordData("leek", "", "1,4"));
    }
}
