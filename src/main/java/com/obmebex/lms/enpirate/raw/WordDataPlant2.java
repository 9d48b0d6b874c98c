/*
 * Fills the list from WordDataBase with fourteen plant entries. Related words pair entries of this
 * list both ways.
 */
package com.obmebex.lms.enpirate.raw;

/** Plant words, level 2 (advanced). */
public class WordDataPlant2 extends WordDataBase {
    public WordDataPlant2() {
        list.add(new WordData("sunflower", "", "1,2,9"));
        // daisy and dandelion, and oak and maple, are the mutual pairs here.
        list.add(new WordData("daisy", "dandelion", "1,2,5"));
        list.add(new WordData("bamboo", "", "2,3"));
        list.add(new WordData("mushroom", "", "2,5"));
        list.add(new WordData("dandelion", "daisy", "2,6"));
        list.add(new WordData("orchid", "", "1,5,6"));
        list.add(new WordData("clover", "", "1,3,6"));
        list.add(new WordData("ivy", "", "1,3"));
        list.add(new WordData("oak", "maple", "1,2,3"));
        list.add(new WordData("maple", "oak", "1,2,4"));
        list.add(new WordData("pine", "", "1,2,3"));
        list.add(new WordData("fern", "", "1,2,4"));
        list.add(new WordData("lotus", "", "1,2,5"));
        // willow's number list holds the single value "2".
        list.add(new WordData("willow", "", "2"));
    }
}
