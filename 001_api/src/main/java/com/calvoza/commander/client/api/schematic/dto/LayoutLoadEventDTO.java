/*
 * Builds the layout-load event by tagging it with its event key and converting every given layout
 * into a LayoutDTO, in iteration order.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.schematic.Layout;

import java.util.ArrayList;
import java.util.Collection;

public class LayoutLoadEventDTO extends AbstractEventDTO {

    private Collection<LayoutDTO> data = new ArrayList<LayoutDTO>();

    public LayoutLoadEventDTO(Collection<Layout> items) {
        super(EventKey.SCHEMATIC_LAYOUT_LOAD);
        // An empty collection gives an empty data list; a null collection throws
        // NullPointerException.
        for (Layout layout : items) {
            data.add(new LayoutDTO(layout));
        }
    }

    /**
     * @return the data
     */
    public Collection<LayoutDTO> getData() {
        return data;
    }
}
