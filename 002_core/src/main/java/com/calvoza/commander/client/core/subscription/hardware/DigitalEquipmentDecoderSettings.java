/*
 * Holds a named set of decoder configuration variables and answers queries and updates by variable
 * identification. Sets are built new (random UUID, USER, "Noname"), from a persistent record (UUID
 * kept) or as a copy (new UUID, USER, name plus " (copy)"). Overall validity, programming state
 * and dirtiness are derived each time from the variables. Lookups by identification use a map
 * built lazily from the list, and createVariable adds to both so they stay in step. Updates stage
 * a pending value on a variable, which activate or a decoder read later settles.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoderSettings;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoderSettingsVariable;
import com.calvoza.dcc.configuration.DecoderConfigurationStorage;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DigitalEquipmentDecoderSettings implements StoredObject, DecoderConfigurationStorage {

    private UUID uuid;
    private DigitalEquipmentDecoderSettingsType type;
    private String designation;
    private boolean factory;
    /**
     * Covers only changes to the set itself (designation, resetAll); isDirty also reports any
     * dirty variable.
     */
    private boolean dirty;
    private Collection<DigitalEquipmentDecoderSettingsVariable> variables;

    /**
     * Tells whether variableMap has been filled from variables yet; transient, so it is not part
     * of serialized state.
     */
    private transient boolean loaded;
    /**
     * Lookup index kept in step with variables; a variable added straight to the list from
     * getVariables after the map is built is not found by the map-backed methods.
     */
    private transient Map<ConfigurationVariableIdentification, DigitalEquipmentDecoderSettingsVariable> variableMap;

    public DigitalEquipmentDecoderSettings() { 
        dirty = false;
        variables = new ArrayList<>();
        loaded = false;
        variableMap = new HashMap<>();

        uuid = UUID.randomUUID();
        type = DigitalEquipmentDecoderSettingsType.USER;
        designation = "Noname";
        factory = false;
    }

    /**
     * Keeps the stored UUID, type, designation and factory flag, and wraps each persistent
     * variable so the in-memory ones keep their stored identities.
     */
    public DigitalEquipmentDecoderSettings(final PersistentDigitalEquipmentDecoderSettings source) {
        dirty = false;
        variables = new ArrayList<>();
        loaded = false;
        variableMap = new HashMap<>();

        uuid = source.getUuid();
        type = source.getType();
        designation = source.getDesignation();
        factory = source.isFactory();

        for (PersistentDigitalEquipmentDecoderSettingsVariable item : source.getVariables()) {
            variables.add(new DigitalEquipmentDecoderSettingsVariable(item));
        }
    }

    /**
     * Each variable is duplicated through its copy constructor, so changes to the copy never reach
     * the source; the copy is always a non-factory USER set.
     */
    public DigitalEquipmentDecoderSettings(final DigitalEquipmentDecoderSettings source) {
        dirty = false;
        variables = new ArrayList<>();
        loaded = false;
        variableMap = new HashMap<>();

        uuid = UUID.randomUUID();
        type = DigitalEquipmentDecoderSettingsType.USER;
        designation = source.getDesignation() + " (copy)";
        factory = false;

        for (DigitalEquipmentDecoderSettingsVariable item : source.getVariables()) {
            variables.add(new DigitalEquipmentDecoderSettingsVariable(item));
        }
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public DigitalEquipmentDecoderSettingsType getType() {
        return type;
    }

    public String getDesignation() {
        return designation;
    }

    /**
     * Marks the set dirty, unlike setFactory.
     */
    public void setDesignation(final String value) {
        this.designation = value;
        this.dirty = true;
    }

    public boolean isFactory() {
        return factory;
    }

    public void setFactory(final boolean value) {
        this.factory = value;
    }

    /**
     * Checks every variable without stopping early; an empty set counts as valid.
     */
    public boolean isValid() {
        boolean result = true;

        for (DigitalEquipmentDecoderSettingsVariable item : variables) {
            if (!item.isValid()) {
                result = false;
            }
        }

        return result;
    }

    /**
     * True as soon as one variable is valid but not programmed; invalid ones, such as after
     * resetAll or invalidate, do not count.
     */
    public boolean isProgrammationRequired() {
        for (DigitalEquipmentDecoderSettingsVariable item : variables) {
            if (!item.isProgrammed() && item.isValid()) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty set counts as programmed.
     */
    public boolean isProgrammed() {
        for (DigitalEquipmentDecoderSettingsVariable item : variables) {
            if (!item.isProgrammed()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Scans the list rather than the map and activates every variable whose identification is
     * equal, so duplicates are all activated.
     */
    public void activate(final ConfigurationVariableIdentification identification) {
        for (DigitalEquipmentDecoderSettingsVariable item : variables) {
            if (item.getIdentification().equals(identification)) {
                item.activate();
            }
        }
    }

    /**
     * Any dirty variable makes the set dirty even when the set's own flag is false.
     */
    public boolean isDirty() {
        for (DigitalEquipmentDecoderSettingsVariable item : variables) {
            if (item.isDirty()) {
                return true;
            }
        }

        return dirty;
    }

    protected void setDirty(final boolean value) {
        this.dirty = value;
    }

    /**
     * Clears every variable's current and pending values and marks the set dirty.
     */
    public void resetAll() {
        for (DigitalEquipmentDecoderSettingsVariable item : variables) {
            item.reset();
        }

        dirty = true;
    }

    public Collection<DigitalEquipmentDecoderSettingsVariable> getVariables() {
        return variables;
    }

    /**
     * Linear search over the list, so it finds variables even before the map is built; null when
     * none matches.
     */
    public DigitalEquipmentDecoderSettingsVariable getVariable(final ConfigurationVariableIdentification identification) {
        for (DigitalEquipmentDecoderSettingsVariable item : variables) {
            if (item.getIdentification().equals(identification)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Unlike resetAll, each variable keeps its current value and only loses its pending value and
     * programmed state.
     */
    public void invalidate() {
        for (DigitalEquipmentDecoderSettingsVariable item : variables) {
            item.invalidate();
        }
    }

    // Builds the lookup index lazily on first access
    private synchronized void prepareMap() {
        // When two variables share an identification, the later one in the list wins in the map.
        if (!loaded) {
            for (DigitalEquipmentDecoderSettingsVariable item : variables) {
                variableMap.put(item.getIdentification(), item);
            }

            loaded = true;
        }
    }

    /**
     * Returns null for an unknown identification; each public caller below decides what that
     * means.
     */
    private DigitalEquipmentDecoderSettingsVariable retrieveVariable(final ConfigurationVariableIdentification identification) {
        prepareMap();

        return variableMap.get(identification);
    }

    /**
     * Get-or-create: a new variable starts at 0, valid and programmed with nothing pending, and
     * goes into both map and list.
     */
    public DigitalEquipmentDecoderSettingsVariable createVariable(final ConfigurationVariableIdentification identification) {
        prepareMap();

        DigitalEquipmentDecoderSettingsVariable result = variableMap.get(identification);

        if (result != null) {
            return result;
        }

        result = new DigitalEquipmentDecoderSettingsVariable(identification, 0);
        variableMap.put(identification, result);
        variables.add(result);

        return result;
    }

    /**
     * A value read from the decoder is stored only for a known variable; for an unknown one
     * nothing is created and null is returned.
     */
    public DigitalEquipmentDecoderSettingsVariable fromDecoder(final ConfigurationVariableIdentification identification, final int value) {
        DigitalEquipmentDecoderSettingsVariable variable = retrieveVariable(identification);
        if (variable == null) {
            return null;
        }

        variable.fromDecoder(value);

        return variable;
    }

    /**
     * An unknown identification counts as dirty here, whereas isValid and isProgrammed treat it as
     * valid and programmed.
     */
    public boolean isDirty(final ConfigurationVariableIdentification identification) {
        DigitalEquipmentDecoderSettingsVariable variable = retrieveVariable(identification);
        if (variable == null) {
            return true;
        }

        return variable.isDirty();
    }

    public boolean isValid(final ConfigurationVariableIdentification identification) {
        DigitalEquipmentDecoderSettingsVariable variable = retrieveVariable(identification);
        if (variable == null) {
            return true;
        }

        return variable.isValid();
    }

    public boolean isProgrammed(final ConfigurationVariableIdentification identification) {
        DigitalEquipmentDecoderSettingsVariable variable = retrieveVariable(identification);
        if (variable == null) {
            return true;
        }

        return variable.isProgrammed();
    }

    /**
     * Null when unknown or invalid; otherwise the staged value if any, else the current one.
     */
    public Integer getVariableValue(final ConfigurationVariableIdentification identification) {
        DigitalEquipmentDecoderSettingsVariable variable = retrieveVariable(identification);
        if (variable == null) {
            return null;
        }

        if (!variable.isValid()) {
            return null;
        }

        return variable.getPendingValue();
    }

    /**
     * Creates the variable if needed; the variable's update decides whether the value is staged or
     * just confirms the current one.
     */
    public void updateVariableValue(final ConfigurationVariableIdentification identification, final Integer value) {
        DigitalEquipmentDecoderSettingsVariable variable = createVariable(identification);
        variable.update(value);
    }

    /**
     * Works on the pending value, which must not be null (as after resetAll) since it is unboxed
     * to int; e.g. from 5 setting bit 1 gives 7, and clearing bit 2 uses mask 0xFB so 5 becomes 1,
     * with any bits above bit 7 also cleared.
     */
    public void updateVariableBit(final ConfigurationVariableIdentification identification, final Integer bitNumber, final boolean bitValue) {
        DigitalEquipmentDecoderSettingsVariable variable = createVariable(identification);

        int value = variable.getPendingValue();
        if (bitValue) {
            value |= (1 << bitNumber);
        } else {
            value &= ((1 << bitNumber) ^ 0xFF);
        }

        variable.update(value);
    }

    /**
     * Bits under bitMask are cleared, then bitValues is ORed in whole, including bits outside the
     * mask; e.g. pending 240 (0xF0), mask 0x3C, values 0x14: 240 & ~0x3C = 192, | 0x14 = 212.
     */
    public void updateVariableBits(final ConfigurationVariableIdentification identification, final Integer bitMask, final Integer bitValues) {
        DigitalEquipmentDecoderSettingsVariable variable = createVariable(identification);
        int value = variable.getPendingValue();
        value = value & ~bitMask;
        value = value | bitValues;

        variable.update(value);
    }

    /**
     * Goes through createVariable, so cancelling an unknown identification leaves a new variable
     * of value 0 behind.
     */
    public void cancelVariableUpdate(final ConfigurationVariableIdentification identification) {
        DigitalEquipmentDecoderSettingsVariable variable = createVariable(identification);
        variable.cancelUpdate();
    }
}
