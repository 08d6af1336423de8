/*
 * Carries the four corners of a bounding box, each as a CoordinatesDTO, with public fields as well
 * as getters and setters.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.BoundingBox;

public class BoundingBoxDTO
{

    public CoordinatesDTO
            topLeft;
    public CoordinatesDTO
            topRight;
    public CoordinatesDTO
            bottomRight;
    public CoordinatesDTO
            bottomLeft;


    /**
     * Leaves all four corners null.
     */
    public BoundingBoxDTO()
    {
    }

    /**
     * Wraps each corner of the domain box in its own new CoordinatesDTO, so a box with a null
     * corner fails here.
     */
    public BoundingBoxDTO(BoundingBox boundingBox)
    {
        this.topLeft = new CoordinatesDTO(boundingBox.topLeft);
        this.topRight = new CoordinatesDTO(boundingBox.topRight);
        this.bottomRight = new CoordinatesDTO(boundingBox.bottomRight);
        this.bottomLeft = new CoordinatesDTO(boundingBox.bottomLeft);
    }


    public CoordinatesDTO getTopLeft()
    {
        return topLeft;
    }

    public void setTopLeft(CoordinatesDTO topLeft)
    {
        this.topLeft = topLeft;
    }

    public CoordinatesDTO getTopRight()
    {
        return topRight;
    }

    public void setTopRight(CoordinatesDTO topRight)
    {
        this.topRight = topRight;
    }

    public CoordinatesDTO getBottomRight()
    {
        return bottomRight;
    }

    public void setBottomRight(CoordinatesDTO bottomRight)
    {
        this.bottomRight = bottomRight;
    }

    public CoordinatesDTO getBottomLeft()
    {
        return bottomLeft;
    }

    public void setBottomLeft(CoordinatesDTO bottomLeft)
    {
        this.bottomLeft = bottomLeft;
    }

}
