/*
 * Fills the list from WordDataBase with twelve emotion entries, each naming the word, its related
 * words (or an empty string) and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Emotion words, level 1 (base). */
public class WordDataEmotion1 extends WordDataBase {
    public WordDataEmotion1() {
        list.add(new WordData("happy", "glad", "1,2,5"));
        // sad and angry each list mad, and mad lists both of them back, so mad joins two pairs.
        // happy and glad form a separate pair.
        list.add(new WordData("sad", "mad", "1,2,3"));
        list.add(new WordData("angry", "mad", "1,5"));
        list.add(new WordData("scared", "", "1,3,6"));
        list.add(new WordData("tired", "", "1,2,5"));
        list.add(new WordData("proud", "", "1,3,5"));
        list.add(new WordData("calm", "", "1,2,4"));
        list.add(new WordData("bored", "", "1,2,5"));
        list.add(new WordData("glad", "happy", "1,3,4"));
        list.add(new WordData("mad", "angry,sad", "1,2,3"));
        list.add(new WordData("upset", "", "1,4,5"));
        list.add(new WordData("lonely", "", "2,6"));
    }
}
