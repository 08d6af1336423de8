/*
 * Event sent with the SCHEMATIC_CANTON_DEFINITION_LOAD key, carrying a list of canton definitions
 * already turned into DTOs.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.schematic.CantonDefinition;

import java.util.ArrayList;
import java.util.Collection;

public class CantonDefinitionLoadEventDTO extends AbstractEventDTO
{

    private Collection<CantonDefinitionDTO>
            data;


    /**
     * Converts every definition eagerly, in iteration order. An empty collection gives an empty
     * list, and a null collection throws NullPointerException.
     */
    public CantonDefinitionLoadEventDTO(Collection<CantonDefinition> definitions)
    {
        super(EventKey.SCHEMATIC_CANTON_DEFINITION_LOAD);

        // A new list is built, so later changes to the passed collection do not show in the event.
        this.data = new ArrayList<>();
        for (CantonDefinition item : definitions)
        {
            this.data.add(new CantonDefinitionDTO(item));
        }
    }


    public Collection<CantonDefinitionDTO> getData()
    {
        return data;
    }

}
