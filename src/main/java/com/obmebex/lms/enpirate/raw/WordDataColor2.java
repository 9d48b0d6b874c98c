/*
 * Fills the list from WordDataBase with sixteen color entries. Related words are comma-separated,
 * with no spaces, and every one of them is itself an entry of this list.
 */
package com.obmebex.lms.enpirate.raw;

/** Color words, level 2 (advanced). */
public class WordDataColor2 extends WordDataBase {
    public WordDataColor2() {
        list.add(new WordData("violet", "", "1,2,6"));
        list.add(new WordData("navy", "", "1,2,4"));
        list.add(new WordData("maroon", "", "1,2,6"));
        list.add(new WordData("beige", "", "1,3,4"));
        // turquoise, cyan and teal form a group of three, and each of them lists the other two.
        // Editing one entry alone would break that symmetry.
        list.add(new WordData("turquoise", "teal,cyan", "1,6,8"));
        // crimson and scarlet, and lavender and lilac, are plain mutual pairs.
        list.add(new WordData("crimson", "scarlet", "1,3,7"));
        list.add(new WordData("lavender", "lilac", "1,2,8"));
        list.add(new WordData("indigo", "", "5,6"));
        list.add(new WordData("olive", "", "1,3,4"));
        list.add(new WordData("scarlet", "crimson", "1,3,7"));
        list.add(new WordData("magenta", "", "1,4,6"));
        list.add(new WordData("cyan", "teal,turquoise", "1,3,4"));
        list.add(new WordData("lilac", "lavender", "2,5"));
        list.add(new WordData("amber", "", "1,4,5"));
        list.add(new WordData("khaki", "", "2,3"));
        list.add(new WordData("teal", "turquoise,cyan", "1,2,4"));
    }
}
