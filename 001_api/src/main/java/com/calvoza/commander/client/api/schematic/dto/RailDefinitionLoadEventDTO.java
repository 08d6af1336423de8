/*
 * Wraps rail definitions as an event tagged SCHEMATIC_RAIL_DEFINITION_LOAD and converts each one
 * into a RailDefinitionDTO when the event is built.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.schematic.RailDefinition;

import java.util.ArrayList;
import java.util.Collection;

public class RailDefinitionLoadEventDTO extends AbstractEventDTO {

    private Collection<RailDefinitionDTO> data = new ArrayList<>();

    /**
     * Creates a new event DTO. 
     * @param source rail definitions to convert
     */
    public RailDefinitionLoadEventDTO(Collection<RailDefinition> source) {
        super(EventKey.SCHEMATIC_RAIL_DEFINITION_LOAD);
        // Conversion follows the source's iteration order; an empty collection yields empty data,
        // and a null one throws NullPointerException.
        for (RailDefinition item : source) {
            this.data.add(new RailDefinitionDTO(item));
        }
    }

    public Collection<RailDefinitionDTO> getData() {
        // Returns the live list, so items a caller adds become part of the event's payload.
        return data;
    }
}
