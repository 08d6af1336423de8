/*
 * Carries a MOVE_TO drawing command between the core model and the JSON layer. The no-argument
 * constructor serves deserialization, and the other constructor copies the command type and both
 * coordinates from a core GraphicCommandMoveTo.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandMoveTo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

/**
 * MOVE_TO drawing command with position x and y.
 */
public class GraphicCommandMoveToDTO extends GraphicCommandDTO
{

    /**
     * A plain int with no range check, so negative or large positions pass through unchanged.
     */
    private int
            x;
    private int
            y;


    /**
     * Fixes the type to MOVE_TO to match the Jackson subtype name. Coordinates start at 0.
     */
    public GraphicCommandMoveToDTO()
    {
        super(GraphicCommandType.MOVE_TO);
    }

    /**
     * The super constructor copies the type from the source.
     */
    public GraphicCommandMoveToDTO(GraphicCommandMoveTo command)
    {
        super(command);

        // The coordinates are read only after the super constructor has taken the type from the
        // same source command.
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
