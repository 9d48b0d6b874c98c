/*
 * Fills the list from WordDataBase with fourteen school entries. The only related words are one
 * mutual pair.
 */
package com.obmebex.lms.enpirate.raw;

/** School words, level 2 (advanced). */
public class WordDataSchool2 extends WordDataBase {
    public WordDataSchool2() {
        list.add(new WordData("notebook", "", "1,4,8"));
        list.add(new WordData("scissors", "", "3,7"));
        list.add(new WordData("backpack", "", "1,5"));
        // calculator and computer name each other. Values such as 10 take two digits in the number
        // list.
        list.add(new WordData("calculator", "computer", "5,10"));
        list.add(new WordData("dictionary", "", "1,6,10"));
        list.add(new WordData("homework", "", "1,4,8"));
        list.add(new WordData("library", "", "1,2,7"));
        list.add(new WordData("classroom", "", "1,3,9"));
        list.add(new WordData("student", "", "1,3,6"));
        // principal's number list does not contain 1.
        list.add(new WordData("principal", "", "8,9"));
        list.add(new WordData("globe", "", "1,3,4"));
        list.add(new WordData("computer", "calculator", "1,2,8"));
        list.add(new WordData("playground", "", "1,3,10"));
        list.add(new WordData("exam", "", "1,3,4"));
    }
}
