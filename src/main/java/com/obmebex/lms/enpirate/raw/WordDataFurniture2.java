/*
 * Fills the list from WordDataBase with fourteen furniture entries. Every related word is another
 * entry of this list, and each link is mutual.
 */
package com.obmebex.lms.enpirate.raw;

/** Furniture words, level 2 (advanced). */
public class WordDataFurniture2 extends WordDataBase {
    public WordDataFurniture2() {
        list.add(new WordData("wardrobe", "", "1,2,7"));
        // The mutual pairs here are cupboard and cabinet, armchair and recliner, and dresser and
        // drawer.
        list.add(new WordData("cupboard", "cabinet", "1,2,8"));
        list.add(new WordData("armchair", "recliner", "5,7"));
        list.add(new WordData("bookcase", "", "1,6,7"));
        list.add(new WordData("cabinet", "cupboard", "1,2,7"));
        // dresser's number list holds the single value "1".
        list.add(new WordData("dresser", "drawer", "1"));
        list.add(new WordData("cradle", "", "1,3,5"));
        list.add(new WordData("curtain", "", "1,2,7"));
        list.add(new WordData("drawer", "dresser", "1,3,4"));
        list.add(new WordData("hammock", "", "1,2,7"));
        list.add(new WordData("mattress", "", "1,2,5"));
        list.add(new WordData("ottoman", "", "6,7"));
        list.add(new WordData("nightstand", "", "2,10"));
        list.add(new WordData("recliner", "armchair", "5,6"));
    }
}
