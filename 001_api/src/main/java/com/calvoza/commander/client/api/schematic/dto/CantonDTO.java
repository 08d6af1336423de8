/*
 * Adds the canton type to the fields SchematicElementDTO takes from a canton.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.Canton;
import com.calvoza.commander.client.core.subscription.schematic.CantonType;

public class CantonDTO extends SchematicElementDTO
{

    private CantonType
            cantonType;


    /**
     * Leaves the canton type null.
     */
    public CantonDTO()
    {
    }

    /**
     * The parent constructor copies the shared element fields first.
     */
    public CantonDTO(Canton canton)
    {
        super(canton);

        this.cantonType = canton.getCantonType();
    }


    public CantonType getCantonType()
    {
        return cantonType;
    }

    public void setCantonType(CantonType cantonType)
    {
        this.cantonType = cantonType;
    }

}
