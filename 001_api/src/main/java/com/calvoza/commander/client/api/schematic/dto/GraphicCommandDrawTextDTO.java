/*
 * Subclass of GraphicCommandDTO for DRAW_TEXT: the parent carries the command type, and this class
 * the anchor x and y and the text. Both constructors call a parent constructor first, so the type
 * is set before any field here.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDrawText;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

/**
 * DRAW_TEXT drawing command with an anchor position x and y and the text to draw.
 */
public class GraphicCommandDrawTextDTO extends GraphicCommandDTO
{

    /**
     * Anchor coordinates, 0 on an empty instance.
     */
    private int
            x;
    private int
            y;
    private String
            text;


    /**
     * Fixes the type to DRAW_TEXT to match the Jackson subtype name. Coordinates start at 0 and
     * the text is null.
     */
    public GraphicCommandDrawTextDTO()
    {
        super(GraphicCommandType.DRAW_TEXT);
    }

    /**
     * The super constructor copies the type from the source.
     */
    public GraphicCommandDrawTextDTO(GraphicCommandDrawText command)
    {
        super(command);

        this.x = command.getX();
        this.y = command.getY();
        // Copied as returned, null included.
        this.text = command.getText();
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

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

}
