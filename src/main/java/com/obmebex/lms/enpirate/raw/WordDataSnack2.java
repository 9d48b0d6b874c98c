/*
 * Fills the list from WordDataBase with seventeen snack entries. Related words pair entries of
 * this list both ways.
 */
package com.obmebex.lms.enpirate.raw;

/** Snack words, level 2 (advanced). */
public class WordDataSnack2 extends WordDataBase {
    public WordDataSnack2() {
        list.add(new WordData("pretzel", "", "1,7"));
        // biscuit and cracker, brownie and chocolate, and milkshake and smoothie are the three
        // pairs.
        list.add(new WordData("biscuit", "cracker", "1,5,7"));
        list.add(new WordData("cracker", "biscuit", "3,5"));
        list.add(new WordData("brownie", "chocolate", "1,3,5"));
        list.add(new WordData("cupcake", "", "2,6"));
        list.add(new WordData("pudding", "", "1,2,7"));
        // marshmallow's number list "10,11" holds only two-digit values.
        list.add(new WordData("marshmallow", "", "10,11"));
        list.add(new WordData("chocolate", "brownie", "7,8"));
        list.add(new WordData("caramel", "", "1,6,7"));
        list.add(new WordData("popsicle", "", "2,7"));
        list.add(new WordData("milkshake", "smoothie", "1,2,6"));
        list.add(new WordData("granola", "", "1,5,6"));
        list.add(new WordData("raisins", "", "1,2,6"));
        list.add(new WordData("smoothie", "milkshake", "1,6,7"));
        list.add(new WordData("nachos", "", "1,2,6"));
        list.add(new WordData("almonds", "", "1,4,7"));
        // tart is the last entry and has no related word.
        list.add(new WordData("tart", "", "2,3"));
    }
}
