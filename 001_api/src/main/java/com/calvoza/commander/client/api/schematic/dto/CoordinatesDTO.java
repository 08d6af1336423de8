/*
 * Converts between Coordinates and a bean with x and y: the constructor reads the source's fields,
 * and asCoordinates builds a fresh Coordinates from the current values.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.Coordinates;

/**
 * Transfer form of a point with x and y.
 */
public class CoordinatesDTO {

    private int x;
    private int y;

    /**
     * Leaves both coordinates at 0.
     */
    public CoordinatesDTO() {
    }

    /**
     * Copies x and y from the source, which must not be null.
     */
    public CoordinatesDTO(Coordinates source) {
        // Reads the fields x and y directly rather than through getters.
        this.x = source.x;
        this.y = source.y;
    }

    /**
     * Returns a new Coordinates instance, so the caller may keep it without sharing this DTO's state.
     */
    public Coordinates asCoordinates() {
        return new Coordinates(this.x, this.y);
    }

    public int getX() {
        return x;
    }
    public void setX(int x) {
        this.x = x;
    }
    public int getY() {
        return y;
    }
    public void setY(int y) {
        this.y = y;
    }
}
