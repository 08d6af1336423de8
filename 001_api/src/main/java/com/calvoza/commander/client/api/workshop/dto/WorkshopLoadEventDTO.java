/*
 * Event that carries a full snapshot of the workshop under the WORKSHOP_LOAD key.
 */
package com.calvoza.commander.client.api.workshop.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.workshop.Workshop;

public class WorkshopLoadEventDTO extends AbstractEventDTO
{
    private WorkshopDTO data;

    public WorkshopLoadEventDTO(Workshop workshop)
    {
        super(EventKey.WORKSHOP_LOAD);
        // Snapshot is taken once here, so later changes to the workshop do not appear in this
        // event.
        this.data = new WorkshopDTO(workshop);
    }

    public WorkshopDTO getData()
    {
        return this.data;
    }
}
