/*
 * Builds the layout-updated event by tagging it with its event key and converting the given layout
 * into a LayoutDTO once, at construction.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.schematic.Layout;

public class LayoutUpdatedEventDTO extends AbstractEventDTO {

    private LayoutDTO data;

    public LayoutUpdatedEventDTO(Layout layout) {
        super(EventKey.SCHEMATIC_LAYOUT_UPDATED);
        // A null layout throws NullPointerException inside the LayoutDTO constructor.
        data = new LayoutDTO(layout);
    }

    /**
     * @return the data
     */
    public LayoutDTO getData() {
        return data;
    }
}
