/*
 * Builds the panel-updated event by tagging it with its event key and converting the given panel,
 * including its elements, into an OpticalControlPanelDTO at construction.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;

public class OpticalControlPanelUpdatedEventDTO extends AbstractEventDTO {

    private OpticalControlPanelDTO data;

    public OpticalControlPanelUpdatedEventDTO(OpticalControlPanel panel) {
        super(EventKey.SCHEMATIC_OPTICAL_CONTROL_PANEL_UPDATED);
        // A null panel throws NullPointerException inside the OpticalControlPanelDTO constructor.
        data = new OpticalControlPanelDTO(panel);
    }

    /**
     * @return the data
     */
    public OpticalControlPanelDTO getData() {
        return data;
    }
}
