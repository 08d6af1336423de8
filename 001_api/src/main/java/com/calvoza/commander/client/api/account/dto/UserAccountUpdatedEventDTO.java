/*
 * Turns a UserAccount into an event keyed USER_ACCOUNT_UPDATED_EVENT, giving the key to
 * AbstractEventDTO and carrying a UserAccountDTO as its data payload.
 */
package com.calvoza.commander.client.api.account.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.account.UserAccount;

public class UserAccountUpdatedEventDTO extends AbstractEventDTO {

    private UserAccountDTO data = null;

    public UserAccountUpdatedEventDTO(final UserAccount source) {
        super(EventKey.USER_ACCOUNT_UPDATED_EVENT);
        data = new UserAccountDTO(source);
    }

    public UserAccountDTO getData() {
        return data;
    }
}
