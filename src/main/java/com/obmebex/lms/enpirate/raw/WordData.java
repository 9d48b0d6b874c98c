package com.obmebex.lms.enpirate.raw;

/**
 * One word of a category: the word (plain lower-case letters), conflicts ("" or a comma list of
 * words of the same list too close to offer beside it) and numbers (a comma list of the 1-based
 * positions of the letters a letter quiz may mask).
 */
public class WordData {

    public String word;
    public String conflicts;
    public String numbers;

    public WordData() {
    }

    public WordData(String word, String conflicts, String numbers) {
        this.word = word;
        this.conflicts = conflicts;
        this.numbers = numbers;
    }
}
