/*
 * Fills the list from WordDataBase with fourteen emotion entries. Each entry's related words are
 * drawn only from this list.
 */
package com.obmebex.lms.enpirate.raw;

/** Emotion words, level 2 (advanced). */
public class WordDataEmotion2 extends WordDataBase {
    public WordDataEmotion2() {
        list.add(new WordData("surprised", "", "2,9"));
        // worried, nervous and anxious each name the other two, so all three entries change
        // together.
        list.add(new WordData("worried", "nervous,anxious", "1,2,7"));
        list.add(new WordData("nervous", "worried,anxious", "1,2,7"));
        list.add(new WordData("jealous", "", "1,2,7"));
        list.add(new WordData("grumpy", "", "1,3,6"));
        // curious and confused are a mutual pair.
        list.add(new WordData("curious", "confused", "1,4,7"));
        list.add(new WordData("confused", "curious", "1,2,8"));
        // Number lists in this file hold one to three values. embarrassed carries just one, "11".
        list.add(new WordData("embarrassed", "", "11"));
        list.add(new WordData("frustrated", "", "1,3,10"));
        list.add(new WordData("cheerful", "", "1,7,8"));
        list.add(new WordData("anxious", "worried,nervous", "1,4,7"));
        list.add(new WordData("disgusted", "", "2,7"));
        list.add(new WordData("relaxed", "", "1,4,7"));
        list.add(new WordData("hopeful", "", "1,2,7"));
    }
}
