/*
 * Fills the list from WordDataBase with fifteen kitchen entries. Each related word is another
 * entry of this list.
 */
package com.obmebex.lms.enpirate.raw;

/** Kitchen words, level 2 (advanced). */
public class WordDataKitchen2 extends WordDataBase {
    public WordDataKitchen2() {
        // refrigerator and freezer name each other, even though they are added first and last.
        list.add(new WordData("refrigerator", "freezer", "5,10"));
        list.add(new WordData("microwave", "", "1,2,8"));
        list.add(new WordData("blender", "", "1,7"));
        list.add(new WordData("toaster", "", "2,7"));
        list.add(new WordData("teapot", "", "2,4"));
        // ladle and spatula form the other mutual pair here.
        list.add(new WordData("ladle", "spatula", "2,3"));
        list.add(new WordData("spatula", "ladle", "1,5,6"));
        list.add(new WordData("whisk", "", "1,3,5"));
        list.add(new WordData("grater", "", "1,3,4"));
        list.add(new WordData("napkin", "", "2,4"));
        // Values up to 10 appear here, as in "5,10" and "1,2,10", so one value can have two
        // digits.
        list.add(new WordData("chopsticks", "", "3,9"));
        list.add(new WordData("colander", "", "1,2,8"));
        list.add(new WordData("stove", "", "1,3,4"));
        list.add(new WordData("dishwasher", "", "1,2,10"));
        list.add(new WordData("freezer", "refrigerator", "1,5"));
    }
}
