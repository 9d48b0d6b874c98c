package com.obmebex.gdx.jade;

import java.util.List;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.TableLayout;

public class TableLayoutBuilder {

    /** A table holding the items in order, `cols` to a row, first row at the top. */
    public TableLayout build(List<? extends Entity> items, int cols, int spacingX, int spacingY) {
        TableLayout table = new TableLayout(cols, spacingX, spacingY);
        for (Entity item : items) {
            table.add(item);
        }
        return table;
    }
}
