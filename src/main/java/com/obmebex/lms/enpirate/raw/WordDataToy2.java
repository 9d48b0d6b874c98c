/*
 * Fills the list from WordDataBase with seventeen toy entries. Related words pair entries of this
 * list both ways.
 */
package com.obmebex.lms.enpirate.raw;

/** Toy words, level 2 (advanced). */
public class WordDataToy2 extends WordDataBase {
    public WordDataToy2() {
        // skateboard and scooter, and pinwheel and spinner, are the two mutual pairs.
        list.add(new WordData("skateboard", "scooter", "1,5,10"));
        list.add(new WordData("scooter", "skateboard", "1,6,7"));
        list.add(new WordData("trampoline", "", "1,3,9"));
        list.add(new WordData("dinosaur", "", "1,2,8"));
        list.add(new WordData("puppet", "", "2,6"));
        list.add(new WordData("jigsaw", "", "1,2,6"));
        list.add(new WordData("pinwheel", "spinner", "1,2,8"));
        list.add(new WordData("spinner", "pinwheel", "1,3,7"));
        // kaleidoscope's number list "1,2,11" ends in a two-digit value.
        list.add(new WordData("kaleidoscope", "", "1,2,11"));
        list.add(new WordData("dollhouse", "", "1,7,8"));
        list.add(new WordData("frisbee", "", "1,3,5"));
        list.add(new WordData("tricycle", "", "1,3,7"));
        list.add(new WordData("sandbox", "", "1,2,7"));
        list.add(new WordData("seesaw", "", "5,6"));
        list.add(new WordData("unicorn", "", "1,3,6"));
        list.add(new WordData("xylophone", "", "1,8,9"));
        list.add(new WordData("boomerang", "", "1,5,9"));
    }
}
