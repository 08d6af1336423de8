/*
 * Turns a License into an event keyed LICENSE_UPDATED_EVENT, giving the key to AbstractEventDTO
 * and carrying a LicenseDTO snapshot as its data.
 */
package com.calvoza.commander.client.api.account.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.account.License;

public class LicenseUpdatedEventDTO extends AbstractEventDTO {

    /**
     * The constructor always replaces this null, so getData on a built instance never returns
     * null.
     */
    private LicenseDTO data = null;

    public LicenseUpdatedEventDTO(final License source) {
        super(EventKey.LICENSE_UPDATED_EVENT);
        data = new LicenseDTO(source);
    }

    public LicenseDTO getData() {
        return data;
    }
}
