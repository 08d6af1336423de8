/*
 * Describes an arc in a graphic command definition by its centre x and y, radius, begin and end
 * angles as doubles and a reversed flag. It mirrors GraphicCommandArcDTO but is built from a
 * GraphicCommandDefinitionArc.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionArc;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

public class GraphicCommandDefinitionArcDTO extends GraphicCommandDefinitionDTO
{

    private int
            x;
    private int
            y;
    private int
            radius;
    private double
            beginAngle;
    private double
            endAngle;
    private boolean
            reversed;


    /**
     * Fixes the type to ARC so it matches the JSON subtype name. The geometry stays zero and
     * reversed stays false.
     */
    public GraphicCommandDefinitionArcDTO()
    {
        super(GraphicCommandType.ARC);
    }

    /**
     * The parent takes the type from the definition. Then every geometric value is copied as is.
     */
    public GraphicCommandDefinitionArcDTO(GraphicCommandDefinitionArc command)
    {
        super(command);

        this.x = command.getX();
        this.y = command.getY();
        this.radius = command.getRadius();
        this.beginAngle = command.getBeginAngle();
        this.endAngle = command.getEndAngle();
        this.reversed = command.isReversed();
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

    public double getBeginAngle()
    {
        return beginAngle;
    }

    public void setBeginAngle(double beginAngle)
    {
        this.beginAngle = beginAngle;
    }

    public double getEndAngle()
    {
        return endAngle;
    }

    public void setEndAngle(double endAngle)
    {
        this.endAngle = endAngle;
    }

    public int getRadius()
    {
        return radius;
    }

    public void setRadius(int radius)
    {
        this.radius = radius;
    }

    public boolean isReversed()
    {
        return reversed;
    }

    public void setReversed(boolean reversed)
    {
        this.reversed = reversed;
    }

}
