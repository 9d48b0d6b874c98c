/*
 * Fills the list from WordDataBase with fourteen person entries, each a word, its related words
 * from this list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Person words, level 1 (base). */
public class WordDataPerson1 extends WordDataBase {
    public WordDataPerson1() {
        // boy and kid are a mutual pair.
        list.add(new WordData("boy", "kid", "1,2,3"));
        list.add(new WordData("girl", "", "1,2,4"));
        list.add(new WordData("man", "woman", "1,2,3"));
        // woman lists both man and lady, while each of those lists only woman, so every link is
        // still mutual.
        list.add(new WordData("woman", "man,lady", "1,2,5"));
        list.add(new WordData("baby", "", "2,4"));
        list.add(new WordData("mom", "", "2"));
        list.add(new WordData("dad", "", "2"));
        list.add(new WordData("king", "", "1,2,4"));
        list.add(new WordData("queen", "", "1,2,5"));
        list.add(new WordData("friend", "", "1,3,6"));
        list.add(new WordData("kid", "boy", "1,2,3"));
        list.add(new WordData("lady", "woman", "1,2,4"));
        list.add(new WordData("aunt", "", "1,2,4"));
        list.add(new WordData("uncle", "", "1,4,5"));
    }
}
