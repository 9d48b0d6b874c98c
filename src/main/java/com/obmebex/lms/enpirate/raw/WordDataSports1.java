/*
 * Fills the list from WordDataBase with fourteen sports entries, each a word, its related words
 * from this list and a number list.
 */
package com.obmebex.lms.enpirate.raw;

/** Sports words, level 1 (base). */
public class WordDataSports1 extends WordDataBase {
    public WordDataSports1() {
        // ball and bat, goal and golf, and ski and skate name each other.
        list.add(new WordData("ball", "bat", "1,2"));
        list.add(new WordData("bat", "ball", "1,2,3"));
        list.add(new WordData("net", "", "1,2,3"));
        list.add(new WordData("goal", "golf", "1,2,4"));
        list.add(new WordData("golf", "goal", "1,2,4"));
        list.add(new WordData("ski", "skate", "1,2,3"));
        list.add(new WordData("race", "", "1,2,3"));
        list.add(new WordData("team", "", "1,2,4"));
        list.add(new WordData("bike", "", "1,2,3"));
        list.add(new WordData("skate", "ski", "1,3,4"));
        list.add(new WordData("yoga", "", "1,2,3"));
        list.add(new WordData("judo", "", "1,2,3"));
        list.add(new WordData("hoop", "", "1,4"));
        // coach's number list does not contain 1.
        list.add(new WordData("coach", "", "2,5"));
    }
}
