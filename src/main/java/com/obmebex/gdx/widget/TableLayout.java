package com.obmebex.gdx.widget;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

/**
 * A grid of cells, `columns` to a row, first row at the top. Every slot is as large as the largest
 * cell; each cell is centred in its slot. The padding surrounds the grid. The gravity is read by
 * the parent: CENTER_HORIZONTAL (1, as on Android) centres the table across its parent's width.
 */
public class TableLayout extends Entity {

    public static final int CENTER_HORIZONTAL = 1;

    private final List<Entity> cells = new ArrayList<Entity>();
    private final int columns;
    private final float spacingX;
    private final float spacingY;
    private int gravity;
    private float padding;

    public TableLayout(int columns, float spacingX, float spacingY) {
        this.columns = Math.max(1, columns);
        this.spacingX = spacingX;
        this.spacingY = spacingY;
    }

    public void add(Entity cell) {
        cells.add(cell);
        cell.setWorld(getWorld());
        layout();
    }

    public List<Entity> getCells() {
        return cells;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setPadding(int padding) {
        this.padding = padding;
        layout();
    }

    /** Sets the table's size from its cells and places the cells from the table's position. */
    public void layout() {
        float cellWidth = 0;
        float cellHeight = 0;
        for (Entity cell : cells) {
            cellWidth = Math.max(cellWidth, cell.getWidth());
            cellHeight = Math.max(cellHeight, cell.getHeight());
        }
        int rows = (cells.size() + columns - 1) / columns;
        int cols = Math.min(columns, cells.size());
        float width = cols * cellWidth + Math.max(0, cols - 1) * spacingX + padding * 2;
        float height = rows * cellHeight + Math.max(0, rows - 1) * spacingY + padding * 2;
        setSize(width, height);
        float top = getY() + padding;
        for (int i = 0; i < cells.size(); i++) {
            Entity cell = cells.get(i);
            int row = i / columns;
            int col = i % columns;
            float slotX = getX() + padding + col * (cellWidth + spacingX);
            float slotY = top + row * (cellHeight + spacingY);
            cell.setPosition(slotX + (cellWidth - cell.getWidth()) / 2, slotY + (cellHeight - cell.getHeight()) / 2);
        }
    }

    @Override
    public void setWorld(JadeWorld world) {
        super.setWorld(world);
        for (Entity cell : cells) {
            cell.setWorld(world);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        layout();
        for (Entity cell : cells) {
            cell.update(delta);
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!isVisible()) {
            return;
        }
        layout();
        for (Entity cell : cells) {
            cell.draw(batch);
        }
    }

    @Override
    public Entity hitEntity(float x, float y) {
        if (!isVisible() || !isTouchEnabled()) {
            return null;
        }
        for (int i = cells.size() - 1; i >= 0; i--) {
            Entity hit = cells.get(i).hitEntity(x, y);
            if (hit != null) {
                return hit;
            }
        }
        return super.hitEntity(x, y);
    }
}
