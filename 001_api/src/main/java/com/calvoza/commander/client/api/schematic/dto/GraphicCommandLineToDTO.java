/*
 * Subclass of GraphicCommandDTO for LINE_TO, adding the target point as x and y.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandLineTo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

/**
 * LINE_TO drawing command with position x and y.
 */
public class GraphicCommandLineToDTO extends GraphicCommandDTO
{

    /**
     * Both coordinates are 0 on an empty instance.
     */
    private int
            x;
    private int
            y;


    /**
     * Fixes the type to LINE_TO to match the Jackson subtype name. Coordinates start at 0.
     */
    public GraphicCommandLineToDTO()
    {
        super(GraphicCommandType.LINE_TO);
    }

    /**
     * The super constructor copies the type from the source.
     */
    public GraphicCommandLineToDTO(GraphicCommandLineTo command)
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
