/*
 * Holds the fourteen advanced action words with their conflicts and maskable letter positions;
 * push and pull are the one pair that name each other, and every other word has no conflicts.
 */
package com.obmebex.lms.enpirate.raw;

/** Action words, level 2 (advanced). */
public class WordDataAction2 extends WordDataBase {
    public WordDataAction2() {
        list.add(new WordData("climb", "", "1,3,5"));
        list.add(new WordData("throw", "", "1,4,5"));
        // catch with 2,5 lets a quiz mask only a and h.
        list.add(new WordData("catch", "", "2,5"));
        list.add(new WordData("dance", "", "1,2,4"));
        list.add(new WordData("write", "", "1,3,4"));
        list.add(new WordData("listen", "", "1,2,6"));
        list.add(new WordData("laugh", "", "1,2,5"));
        list.add(new WordData("shout", "", "1,3,5"));
        list.add(new WordData("push", "pull", "1,2,4"));
        list.add(new WordData("pull", "push", "1,2"));
        list.add(new WordData("sweep", "", "1,5"));
        list.add(new WordData("bounce", "", "1,2,5"));
        list.add(new WordData("yawn", "", "1,2,4"));
        list.add(new WordData("knock", "", "3,4"));
    }
}
