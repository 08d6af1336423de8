/*
 * Styling for one shape, picked out by shapeIndex: line and fill colour strings, a drawing layer
 * and a frame-only flag. Everything except shapeIndex can be changed after construction.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class GraphicShapeStyle {
    private int shapeIndex;
    /**
     * Colour strings are stored exactly as given, with no format check.
     */
    private String lineColor = "#FFFFFF";
    private String fillColor = "#FFFFFF";
    private int layer = 1;
    private boolean frameOnly = false;

    public GraphicShapeStyle(
            int shapeIndex,
            int layer,
            String lineColor,
            String fillColor) {
        this.shapeIndex = shapeIndex;
        this.layer = layer;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
    }

    /**
     * Duplicates every field, frameOnly included, whereas the four-argument constructor leaves
     * frameOnly false.
     */
    public GraphicShapeStyle(GraphicShapeStyle source) {
        this.shapeIndex = source.shapeIndex;
        this.layer = source.layer;
        this.lineColor = source.lineColor;
        this.fillColor = source.fillColor;
        this.frameOnly = source.frameOnly;
    }

    public int getShapeIndex() {
        return shapeIndex;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int value) {
        this.layer = value;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String value) {
        this.lineColor = value;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String value) {
        this.fillColor = value;
    }

    public boolean isFrameOnly() {
        return frameOnly;
    }

    public void setFrameOnly(boolean value) {
        this.frameOnly = value;
    }
}
