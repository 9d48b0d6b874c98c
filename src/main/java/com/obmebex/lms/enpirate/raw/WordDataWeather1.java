/*
 * Adds fifteen WordData entries to the list inherited from WordDataBase when constructed.
 */
package com.obmebex.lms.enpirate.raw;

/** Weather words, level 1 (base). */
public class WordDataWeather1 extends WordDataBase {
    /**
     * Only two pairs are linked, hot with warm and fog with frost, each naming the other; the rest
     * leave the second field empty, and every third field holds two or three ascending numbers.
     */
    public WordDataWeather1() {
        list.add(new WordData("rain", "", "1,2,4"));
        list.add(new WordData("snow", "", "1,3,4"));
        list.add(new WordData("wind", "", "1,2,4"));
        list.add(new WordData("cloud", "", "1,3,5"));
        list.add(new WordData("hot", "warm", "1,2,3"));
        list.add(new WordData("cold", "", "1,2,4"));
        list.add(new WordData("fog", "frost", "1,2,3"));
        list.add(new WordData("frost", "fog", "1,3,5"));
        list.add(new WordData("ice", "", "1,2,3"));
        list.add(new WordData("storm", "", "1,3,5"));
        list.add(new WordData("warm", "hot", "1,2,4"));
        list.add(new WordData("wet", "", "1,2,3"));
        list.add(new WordData("dry", "", "1,3"));
        list.add(new WordData("hail", "", "1,2,4"));
        list.add(new WordData("sunny", "", "1,2,5"));
    }
}
