/*
 * Extends the shared element definition transfer object with a rail type, which is copied from a
 * RailDefinition after ElementDefinitionDTO has taken the common fields.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.RailDefinition;
import com.calvoza.commander.client.core.subscription.schematic.RailType;

public class RailDefinitionDTO extends ElementDefinitionDTO {
    
    private RailType railType;

    /**
     * railType stays null until setRailType is called.
     */
    public RailDefinitionDTO() {}
    public RailDefinitionDTO(RailDefinition source) {
        super(source);
        this.railType = source.getRailType();
    }

    public RailType getRailType() {
        return railType;
    }
    public void setRailType(RailType railType) {
        this.railType = railType;
    }
}
