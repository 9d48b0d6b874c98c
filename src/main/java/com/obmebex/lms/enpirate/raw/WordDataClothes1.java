/*
 * Holds the fifteen base-level clothing words; hat and cap, shirt and skirt are the pairs naming
 * each other as conflicts, and each other word lists none.
 */
package com.obmebex.lms.enpirate.raw;

/** Clothes words, level 1 (base). */
public class WordDataClothes1 extends WordDataBase {
    public WordDataClothes1() {
        list.add(new WordData("hat", "cap", "1,2,3"));
        // shirt and skirt share 1,3,5, masking s, i and t in both words.
        list.add(new WordData("shirt", "skirt", "1,3,5"));
        list.add(new WordData("skirt", "shirt", "1,3,5"));
        list.add(new WordData("sock", "", "1,2,4"));
        list.add(new WordData("coat", "", "1,2,4"));
        list.add(new WordData("dress", "", "1,2,3"));
        list.add(new WordData("cap", "hat", "1,2,3"));
        list.add(new WordData("belt", "", "1,2,4"));
        list.add(new WordData("jeans", "", "1,2,5"));
        list.add(new WordData("vest", "", "1,2,4"));
        // tie with 1,2 masks t and i.
        list.add(new WordData("tie", "", "1,2"));
        list.add(new WordData("boot", "", "1,4"));
        list.add(new WordData("glove", "", "1,3,4"));
        list.add(new WordData("pants", "", "1,2,5"));
        list.add(new WordData("scarf", "", "1,3,5"));
    }
}
