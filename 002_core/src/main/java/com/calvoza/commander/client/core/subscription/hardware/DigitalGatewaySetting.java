/*
 * Read-only in-memory copy of one persisted gateway option. The constructor copies the UUID,
 * option type, option content and string value from the JPA record, and only getters follow. Later
 * edits to that record therefore don't show up here, and a changed option needs a new instance
 * built from the updated record.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalGatewaySetting;
import com.calvoza.dcc.core.OptionContent;
import com.calvoza.dcc.core.OptionType;

import java.util.UUID;

public class DigitalGatewaySetting implements StoredObject
{
    private UUID uuid;
    private OptionType optionType;
    private OptionContent optionContent;
    private String optionValue;

    public DigitalGatewaySetting(PersistentDigitalGatewaySetting source)
    {
        this.uuid = source.getUuid();
        this.optionType = source.getOptionType();
        this.optionContent = source.getOptionContent();
        this.optionValue = source.getOptionValue();
    }

    @Override
    public UUID getUuid()
    {
        return uuid;
    }

    public OptionType getOptionType()
    {
        return optionType;
    }

    public OptionContent getOptionContent()
    {
        return optionContent;
    }

    public String getOptionValue()
    {
        return optionValue;
    }
}
