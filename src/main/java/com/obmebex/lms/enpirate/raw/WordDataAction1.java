/*
 * Holds the thirteen base-level action words, each added to the inherited list with its conflicts
 * and maskable letter positions; run and walk, and jump and hop, name each other as conflicts.
 */
package com.obmebex.lms.enpirate.raw;

/** Action words, level 1 (base). */
public class WordDataAction1 extends WordDataBase {
    public WordDataAction1() {
        list.add(new WordData("run", "walk", "1,2,3"));
        list.add(new WordData("jump", "hop", "1,2,4"));
        list.add(new WordData("sit", "", "1,2,3"));
        list.add(new WordData("eat", "", "1,2,3"));
        list.add(new WordData("walk", "run", "1,2,4"));
        // swim with 1,3,4 lets a quiz mask s, i and m.
        list.add(new WordData("swim", "", "1,3,4"));
        list.add(new WordData("read", "", "1,2,4"));
        list.add(new WordData("sing", "", "1,2,4"));
        list.add(new WordData("cry", "", "1,3"));
        list.add(new WordData("hop", "jump", "1,2,3"));
        list.add(new WordData("kick", "", "2,3"));
        list.add(new WordData("play", "", "1,3,4"));
        list.add(new WordData("draw", "", "1,3,4"));
    }
}
