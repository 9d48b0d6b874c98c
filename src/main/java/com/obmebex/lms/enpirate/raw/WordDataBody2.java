/*
 * Holds the fifteen advanced body words; finger and thumb, cheek and chest, heel and hip are the
 * pairs naming each other as conflicts, and the rest list none.
 */
package com.obmebex.lms.enpirate.raw;

/** Body words, level 2 (advanced). */
public class WordDataBody2 extends WordDataBase {
    public WordDataBody2() {
        list.add(new WordData("shoulder", "", "1,3,8"));
        list.add(new WordData("elbow", "", "1,4,5"));
        list.add(new WordData("finger", "thumb", "1,2,6"));
        list.add(new WordData("thumb", "finger", "1,3,5"));
        list.add(new WordData("stomach", "", "1,3,7"));
        list.add(new WordData("ankle", "", "1,4,5"));
        list.add(new WordData("wrist", "", "1,3,5"));
        // cheek with 1,5 masks c and k.
        list.add(new WordData("cheek", "chest", "1,5"));
        list.add(new WordData("tongue", "", "1,2,4"));
        // eyebrow with 6,7 masks only the closing o and w.
        list.add(new WordData("eyebrow", "", "6,7"));
        list.add(new WordData("knuckle", "", "3,6"));
        list.add(new WordData("heel", "hip", "1,4"));
        list.add(new WordData("hip", "heel", "1,2,3"));
        list.add(new WordData("chest", "cheek", "1,3,5"));
        list.add(new WordData("brain", "", "1,3,5"));
    }
}
