/*
 * Fills the list from WordDataBase with fourteen job entries. Related words link entries within
 * this list in mutual pairs.
 */
package com.obmebex.lms.enpirate.raw;

/** Job words, level 2 (advanced). */
public class WordDataJob2 extends WordDataBase {
    public WordDataJob2() {
        // firefighter's number list is a single two-character value, "9" aside; single values
        // occur beside two- and three-value lists.
        list.add(new WordData("firefighter", "", "9"));
        list.add(new WordData("astronaut", "", "5,6"));
        list.add(new WordData("dentist", "", "1,2,6"));
        // The mutual pairs here are engineer and architect, and librarian and lawyer.
        list.add(new WordData("engineer", "architect", "4,8"));
        list.add(new WordData("scientist", "", "4,5"));
        list.add(new WordData("mechanic", "", "1,2,6"));
        list.add(new WordData("plumber", "", "1,3,7"));
        list.add(new WordData("carpenter", "", "1,2,7"));
        list.add(new WordData("librarian", "lawyer", "1,9"));
        list.add(new WordData("waiter", "", "1,2,6"));
        list.add(new WordData("journalist", "", "1,2,10"));
        list.add(new WordData("lawyer", "librarian", "1,2,6"));
        list.add(new WordData("gardener", "", "1,2,6"));
        list.add(new WordData("architect", "engineer", "1,4,5"));
    }
}
