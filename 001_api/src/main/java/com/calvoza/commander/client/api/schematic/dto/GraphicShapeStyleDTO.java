/*
 * Copies a core GraphicShapeStyle into a flat bean that the JSON layer can read and fill through
 * plain getters and setters.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicShapeStyle;

/**
 * Transfer form of the style of one shape: its index, layer, line and fill colors and the
 * frame-only flag.
 */
public class GraphicShapeStyleDTO {

    /**
     * This is the index of the shape the style belongs to. Nothing here checks it against any
     * shape list, so a stale or negative index is kept as given.
     */
    private int shapeIndex;
    private int layer;
    /**
     * Both colors stay as the source's strings, with no parsing or format check. A null color from
     * the source stays null.
     */
    private String lineColor;
    private String fillColor;
    private boolean frameOnly;

    /**
     * Leaves the numbers at 0, the colors null and frameOnly false.
     */
    public GraphicShapeStyleDTO() {
    }

    /**
     * Copies every field from the source style, which must not be null.
     */
    public GraphicShapeStyleDTO(GraphicShapeStyle source) {
        // Every field is copied in one step, so later changes to the source style do not reach
        // this object.
        this.shapeIndex = source.getShapeIndex();
        this.layer = source.getLayer();
        this.lineColor = source.getLineColor();
        this.fillColor = source.getFillColor();
        this.frameOnly = source.isFrameOnly();
    }

    public int getShapeIndex() {
        return shapeIndex;
    }
    public void setShapeIndex(int shapeIndex) {
        this.shapeIndex = shapeIndex;
    }
    public int getLayer() {
        return layer;
    }
    public void setLayer(int layer) {
        this.layer = layer;
    }
    public String getLineColor() {
        return lineColor;
    }
    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }
    public String getFillColor() {
        return fillColor;
    }
    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }
    public boolean isFrameOnly() {
        return frameOnly;
    }
    public void setFrameOnly(boolean frameOnly) {
        this.frameOnly = frameOnly;
    }
}
