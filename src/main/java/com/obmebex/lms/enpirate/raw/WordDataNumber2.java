/*
 * Fills the list from WordDataBase with twenty number-word entries. Most related words pair a teen
 * word with its tens word, and every pair is mutual.
 */
package com.obmebex.lms.enpirate.raw;

/** Number words, level 2 (advanced). */
public class WordDataNumber2 extends WordDataBase {
    public WordDataNumber2() {
        // Each teen from thirteen to nineteen names its tens word, and that tens word names it
        // back. For example, thirteen lists thirty and thirty lists thirteen.
        list.add(new WordData("thirteen", "thirty", "3,8"));
        list.add(new WordData("fourteen", "forty", "1,2,8"));
        list.add(new WordData("fifteen", "fifty", "2,7"));
        list.add(new WordData("sixteen", "sixty", "1,2,7"));
        list.add(new WordData("seventeen", "seventy", "1,6"));
        list.add(new WordData("eighteen", "eighty", "2,8"));
        list.add(new WordData("nineteen", "ninety", "2,5"));
        // twenty has an empty related list, because it has no teen partner in this list.
        list.add(new WordData("twenty", "", "3,6"));
        list.add(new WordData("thirty", "thirteen", "3,6"));
        list.add(new WordData("forty", "fourteen", "1,2,5"));
        list.add(new WordData("fifty", "fifteen", "2,5"));
        list.add(new WordData("sixty", "sixteen", "1,2,5"));
        list.add(new WordData("seventy", "seventeen", "1,7"));
        list.add(new WordData("eighty", "eighteen", "1,2,6"));
        list.add(new WordData("ninety", "nineteen", "2,6"));
        list.add(new WordData("thousand", "", "1,3,8"));
        // million and billion are the only mutual pair outside the teen and tens words.
        list.add(new WordData("million", "billion", "1,6,7"));
        list.add(new WordData("billion", "million", "1,6,7"));
        list.add(new WordData("dozen", "", "1,2,5"));
        list.add(new WordData("zero", "", "1,2,3"));
    }
}
