/*
 * Carries one channel association of an element definition: its UUID, designation, index and the
 * set of DigitalDeviceChannelAssociationType values it allows. Both constructors are protected,
 * and every field has a public getter and setter.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.DigitalDeviceChannelAssociationType;
import com.calvoza.commander.client.core.subscription.schematic.ElementDefinitionChannelAssociation;

import java.util.EnumSet;
import java.util.UUID;

public class ElementDefinitionChannelAssociationDTO
{

    private UUID
            uuid;
    private String
            designation;
    private int
            index;
    private EnumSet<DigitalDeviceChannelAssociationType>
            allowedTypes;


    /**
     * Leaves the UUID, designation and allowed types null and the index 0.
     */
    protected ElementDefinitionChannelAssociationDTO()
    {
    }

    /**
     * A null association throws NullPointerException on the first getter call.
     */
    protected ElementDefinitionChannelAssociationDTO(ElementDefinitionChannelAssociation channelAssociation)
    {
        this.uuid = channelAssociation.getUuid();
        this.designation = channelAssociation.getDesignation();
        this.index = channelAssociation.getIndex();
        // The set is assigned as returned, with no per-item DTO conversion, unlike the lists in
        // the definition DTOs.
        this.allowedTypes = channelAssociation.getAllowedTypes();
    }


    public UUID getUuid()
    {
        return uuid;
    }

    public void setUuid(UUID uuid)
    {
        this.uuid = uuid;
    }

    public String getDesignation()
    {
        return designation;
    }

    public void setDesignation(String designation)
    {
        this.designation = designation;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public EnumSet<DigitalDeviceChannelAssociationType> getAllowedTypes()
    {
        return allowedTypes;
    }

    public void setAllowedTypes(EnumSet<DigitalDeviceChannelAssociationType> allowedTypes)
    {
        this.allowedTypes = allowedTypes;
    }

}
