/*
 * Carries one aspect of an element definition: its index and the list of shape styles converted to
 * GraphicShapeStyleDTO. Both constructors are protected.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.ElementDefinitionAspect;
import com.calvoza.commander.client.core.subscription.schematic.GraphicShapeStyle;

import java.util.ArrayList;
import java.util.List;

public class ElementDefinitionAspectDTO
{

    private int
            index;
    private List<GraphicShapeStyleDTO>
            shapeStyles;


    /**
     * Starts with an empty, non-null style list and index 0.
     */
    protected ElementDefinitionAspectDTO()
    {
        this.shapeStyles = new ArrayList<>();
    }

    /**
     * Converts each shape style in the aspect's order into a new list. A null aspect throws
     * NullPointerException.
     */
    protected ElementDefinitionAspectDTO(ElementDefinitionAspect aspect)
    {
        this.index = aspect.getIndex();
        this.shapeStyles = new ArrayList<>();
        for (GraphicShapeStyle item : aspect.getShapeStyles())
        {
            this.shapeStyles.add(new GraphicShapeStyleDTO(item));
        }
    }


    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public List<GraphicShapeStyleDTO> getShapeStyles()
    {
        return shapeStyles;
    }

    public void setShapeStyles(List<GraphicShapeStyleDTO> shapeStyles)
    {
        this.shapeStyles = shapeStyles;
    }

}
