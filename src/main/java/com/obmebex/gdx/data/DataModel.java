package com.obmebex.gdx.data;

/**
 * Marks a plain data holder.
 */
public interface DataModel {
}
