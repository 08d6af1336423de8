/*
 * Definition-side subclass of GraphicCommandDefinitionDTO for the LINE_TO command, adding the
 * target point as x and y.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionLineTo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

/**
 * Definition-side LINE_TO command with position x and y, relative to the element center.
 */
public class GraphicCommandDefinitionLineToDTO extends GraphicCommandDefinitionDTO
{

    /**
     * Offsets from the element center, so an empty instance points at the center itself, 0, 0.
     */
    private int
            x;
    private int
            y;


    /**
     * Fixes the type to LINE_TO to match the Jackson subtype name. Coordinates start at 0.
     */
    public GraphicCommandDefinitionLineToDTO()
    {
        super(GraphicCommandType.LINE_TO);
    }

    /**
     * The super constructor copies the type from the source.
     */
    public GraphicCommandDefinitionLineToDTO(GraphicCommandDefinitionLineTo command)
    {
        // The parent takes the command type from the source before x and y are read.
        super(command);

        this.x = command.getX();
        this.y = command.getY();
    }


    public int getX()
    {
        return x;
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public int getY()
    {
        return y;
    }

    public void setY(int y)
    {
        this.y = y;
    }

}
