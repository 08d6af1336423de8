/*
 * Converts an optical control panel into a transfer object with its UUID, designation and a
 * collection of element DTOs. The copying constructor visits each source element once and chooses
 * the DTO class by the element's type. It casts the element to the matching concrete class and
 * appends the converted result, keeping the source order.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.Canton;
import com.calvoza.commander.client.core.subscription.schematic.Marker;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;
import com.calvoza.commander.client.core.subscription.schematic.Rail;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElement;
import com.calvoza.commander.client.core.subscription.schematic.Signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class OpticalControlPanelDTO {

    private UUID uuid;

    private String designation;

    /**
     * Starts empty, so the no-argument constructor leaves a collection rather than null.
     */
    private Collection<SchematicElementDTO> elements = new ArrayList<SchematicElementDTO>();

    public OpticalControlPanelDTO() {
        super();
    }

    public OpticalControlPanelDTO(OpticalControlPanel source) {
        super();
        this.uuid = source.getUuid();
        this.designation = source.getDesignation();
        // A null source or element collection throws NullPointerException; an empty one leaves
        // elements empty.
        for (SchematicElement item : source.getElements()) {
            // Each cast depends on the element type matching the concrete class, otherwise
            // ClassCastException; a null type throws NullPointerException in the switch.
            switch (item.getElementType()) {
                case RAIL:
                    elements.add(new RailDTO((Rail) item));
                    break;
                case CANTON:
                    elements.add(new CantonDTO((Canton) item));
                    break;
                case SIGNAL:
                    elements.add(new SignalDTO((Signal) item));
                    break;
                case MARKER:
                    elements.add(new MarkerDTO((Marker) item));
                    break;
                // Elements of any other type are skipped, so elements can hold fewer entries than
                // the source.
                default:
                    break;
            }
        }
    }

    /**
     * @return the uuid
     */
    public UUID getUuid() {
        return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the designation
     */
    public String getDesignation() {
        return designation;
    }

    /**
     * @return the elements
     */
    public Collection<SchematicElementDTO> getElements() {
        // Returns the stored collection itself, so changes through it alter this DTO.
        return elements;
    }

    /**
     * @param items the elements to set
     */
    public void setElements(Collection<SchematicElementDTO> items) {
        // Replaces the reference; null is stored as given.
        this.elements = items;
    }

    /**
     * @param designation the designation to set
     */
    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
