/*
 * Event that carries a full snapshot of the workshop under the WORKSHOP_UPDATED key.
 */
package com.calvoza.commander.client.api.workshop.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.workshop.Workshop;

public class WorkshopUpdatedEventDTO extends AbstractEventDTO
{
    private WorkshopDTO data;

    public WorkshopUpdatedEventDTO(Workshop workshop)
    {
        super(EventKey.WORKSHOP_UPDATED);
        // Copies the workshop's current parts into DTOs at construction time.
        this.data = new WorkshopDTO(workshop);
    }

    public WorkshopDTO getData()
    {
        return this.data;
    }
}
