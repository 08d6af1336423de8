/*
 * Adds the canton type to the fields ElementDefinitionDTO takes from a canton definition.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.CantonDefinition;
import com.calvoza.commander.client.core.subscription.schematic.CantonType;

public class CantonDefinitionDTO extends ElementDefinitionDTO
{

    private CantonType
            cantonType;


    /**
     * Leaves the canton type and the parent's scalar fields unset.
     */
    public CantonDefinitionDTO()
    {
    }

    /**
     * The parent constructor converts the shared definition data, including its lists, first.
     */
    public CantonDefinitionDTO(CantonDefinition definition)
    {
        super(definition);

        this.cantonType = definition.getCantonType();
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
