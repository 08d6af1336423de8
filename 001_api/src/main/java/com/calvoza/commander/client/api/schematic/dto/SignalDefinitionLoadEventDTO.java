/*
 * Wraps signal definitions as an event tagged SCHEMATIC_SIGNAL_DEFINITION_LOAD and converts each
 * one into a SignalDefinitionDTO when the event is built.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.schematic.SignalDefinition;

import java.util.ArrayList;
import java.util.Collection;

public class SignalDefinitionLoadEventDTO extends AbstractEventDTO {

    private Collection<SignalDefinitionDTO> data = new ArrayList<>();

    /**
     * Creates a new event DTO. 
     * @param source signal definitions to convert
     */
    public SignalDefinitionLoadEventDTO(Collection<SignalDefinition> source) {
        super(EventKey.SCHEMATIC_SIGNAL_DEFINITION_LOAD);
        // Conversion keeps the source's iteration order; an empty collection gives empty data, and
        // a null one throws NullPointerException.
        for (SignalDefinition item : source) {
            this.data.add(new SignalDefinitionDTO(item));
        }
    }

    public Collection<SignalDefinitionDTO> getData() {
        // Returns the live list, so additions by callers change the event's payload.
        return data;
    }
}
