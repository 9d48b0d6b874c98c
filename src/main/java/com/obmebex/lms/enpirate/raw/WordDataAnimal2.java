/*
 * Holds the fifteen advanced animal words with their maskable letter positions, with zebra and
 * horse naming each other as conflicts and every other word having none.
 */
package com.obmebex.lms.enpirate.raw;

/** Animal words, level 2 (advanced). */
public class WordDataAnimal2 extends WordDataBase {
    public WordDataAnimal2() {
        // elephant with 6,8 masks its sixth and eighth letters, a and t.
        list.add(new WordData("elephant", "", "6,8"));
        list.add(new WordData("giraffe", "", "1,2,3"));
        list.add(new WordData("zebra", "horse", "1,2,4"));
        list.add(new WordData("monkey", "", "1,2,6"));
        list.add(new WordData("tiger", "", "1,2,5"));
        // kangaroo with 1,6 masks k and r.
        list.add(new WordData("kangaroo", "", "1,6"));
        list.add(new WordData("penguin", "", "1,2,4"));
        list.add(new WordData("dolphin", "", "1,2,7"));
        list.add(new WordData("rabbit", "", "1,2,6"));
        list.add(new WordData("squirrel", "", "1,3,8"));
        list.add(new WordData("camel", "", "1,2,5"));
        list.add(new WordData("hippo", "", "1,2"));
        list.add(new WordData("wolf", "", "1,2,4"));
        list.add(new WordData("turtle", "", "2,5"));
        list.add(new WordData("horse", "zebra", "1,2,4"));
    }
}
