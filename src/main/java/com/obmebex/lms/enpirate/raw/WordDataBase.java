/*
 * Data model holding a mutable list of WordData entries.
 */
package com.obmebex.lms.enpirate.raw;

import com.obmebex.gdx.data.DataModel;

import java.util.ArrayList;
import java.util.List;

public class WordDataBase implements DataModel {
    public List<WordData> list = new ArrayList<WordData>();
}
