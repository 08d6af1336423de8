/*
 * Carries a rail element between layers. The source constructor lets SchematicElementDTO copy the
 * shared geometry, connectors, shapes and aspects, then adds the rail type and remote designation.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.Rail;
import com.calvoza.commander.client.core.subscription.schematic.RailType;

public class RailDTO extends SchematicElementDTO {

    private RailType railType;
    private String remoteDesignation;
    
    /**
     * Leaves both rail fields null, so their values can come only through the setters.
     */
    public RailDTO() {}
    public RailDTO(Rail source) {
        super(source);
        this.railType = source.getRailType();
        this.remoteDesignation = source.getRemoteDesignation();
    }

    public RailType getRailType() {
        return railType;
    }
    public void setRailType(RailType railType) {
        this.railType = railType;
    }
    public String getRemoteDesignation() {
        return remoteDesignation;
    }
    public void setRemoteDesignation(String remoteDesignation) {
        this.remoteDesignation = remoteDesignation;
    }
}
