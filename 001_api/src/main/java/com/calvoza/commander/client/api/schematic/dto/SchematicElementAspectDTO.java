/*
 * Holds one aspect of a schematic element: its index and the graphic shape styles drawn for it,
 * each converted to a GraphicShapeStyleDTO.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicShapeStyle;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAspect;

import java.util.ArrayList;
import java.util.List;

public class SchematicElementAspectDTO {

    private int index;
    private List<GraphicShapeStyleDTO> shapeStyles = new ArrayList<>();

    /**
     * Protected constructors limit creation to this package and subclasses; the no-arg form starts
     * with index 0 and an empty style list.
     */
    protected SchematicElementAspectDTO() {}
    protected SchematicElementAspectDTO(SchematicElementAspect source) {
        this.index = source.getIndex();
        // Styles are converted in the source's order, so each position in shapeStyles matches the
        // source list.
        for (GraphicShapeStyle item : source.getShapeStyles()) {
            this.shapeStyles.add(new GraphicShapeStyleDTO(item));
        }
    }

    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public List<GraphicShapeStyleDTO> getShapeStyles() {
        return shapeStyles;
    }
    public void setShapeStyles(List<GraphicShapeStyleDTO> shapeStyles) {
        this.shapeStyles = shapeStyles;
    }
}
