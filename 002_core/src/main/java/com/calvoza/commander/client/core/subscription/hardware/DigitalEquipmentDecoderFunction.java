/*
 * Holds a decoder function key and its enabled flag, taken from a persistent record with the
 * record's UUID kept so both refer to the same stored item; afterwards only the flag can change.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoderFunction;
import com.calvoza.dcc.configuration.FunctionKey;

import java.util.UUID;

public class DigitalEquipmentDecoderFunction implements StoredObject {

    private UUID uuid;
    private FunctionKey functionKey;
    private boolean enabled;

    /**
     * Every field, including the enabled flag, ends up with the source's value.
     */
    public DigitalEquipmentDecoderFunction(final PersistentDigitalEquipmentDecoderFunction source) {
        enabled = true;
        uuid = source.getUuid();
        functionKey = source.getFunctionKey();
        enabled = source.isEnabled();
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public FunctionKey getFunctionKey() {
        return functionKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Changes only this in-memory flag; nothing here marks the object as needing to be saved.
     */
    public void setEnabled(final boolean value) {
        this.enabled = value;
    }

}
