/*
 * Carries a marker definition for the API: the base class handles the shared definition data, and
 * this class adds the marker type copied from the source.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.MarkerDefinition;
import com.calvoza.commander.client.core.subscription.schematic.MarkerType;

public class MarkerDefinitionDTO extends ElementDefinitionDTO {

    private MarkerType markerType;

    public MarkerDefinitionDTO() {
        super();
    }

    public MarkerDefinitionDTO(MarkerDefinition source) {
        super(source);
        // Copied after the base constructor has taken the shared fields; a null source fails
        // earlier, in super.
        this.markerType = source.getMarkerType();
    }

    /**
     * @return the markerType
     */
    public MarkerType getMarkerType() {
        return markerType;
    }

    /**
     * @param markerType the markerType to set
     */
    public void setMarkerType(MarkerType markerType) {
        this.markerType = markerType;
    }
}
