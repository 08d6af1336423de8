/*
 * Builds the marker-definition load event by tagging it with its event key and converting each
 * given definition into a MarkerDefinitionDTO, in iteration order.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.schematic.MarkerDefinition;

import java.util.ArrayList;
import java.util.Collection;

public class MarkerDefinitionLoadEventDTO extends AbstractEventDTO {

    private Collection<MarkerDefinitionDTO> data = new ArrayList<MarkerDefinitionDTO>();

    public MarkerDefinitionLoadEventDTO(Collection<MarkerDefinition> items) {
        super(EventKey.SCHEMATIC_MARKER_DEFINITION_LOAD);
        // An empty collection gives an empty data list; a null collection throws
        // NullPointerException.
        for (MarkerDefinition definition : items) {
            data.add(new MarkerDefinitionDTO(definition));
        }
    }

    /**
     * @return the data
     */
    public Collection<MarkerDefinitionDTO> getData() {
        return data;
    }
}
