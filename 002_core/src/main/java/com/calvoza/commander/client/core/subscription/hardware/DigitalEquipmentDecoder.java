/*
 * Runtime model of a decoder fitted to equipment, built from its persisted record and backed by a
 * DCC Decoder that interprets its settings. It keeps several settings sets, one of which is
 * current. Whenever the current set changes, refreshSettings loads it into the DCC decoder and
 * reads back the primary address and the Railcom flag. Edits to properties or to the settings list
 * mark it dirty, and isDirty also folds in the current set's own flag. Reset sequences are built
 * by translating the DCC decoder's operations into a ProgrammerSequence.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoderFunction;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.Decoder;
import com.calvoza.dcc.core.ProgrammerOperation;
import com.calvoza.trainopedia.common.types.NmraManufacturer;
import com.calvoza.trainopedia.common.types.SocketType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

/**
 * Equipment decoder
 */
public class DigitalEquipmentDecoder implements StoredObject {

    private UUID uuid;

    // Manufacturer
    private NmraManufacturer manufacturer;
    private String manufacturerCode;

    // Possible socket type
    private SocketType socketType;

    // Address
    private DigitalEquipmentDecoderAddress primaryAddress;
    private boolean ignoreDiagnostic;

    /**
     * Railcom enabled
     */
    private boolean railcomEnabled;

    // Settings
    private DigitalEquipmentDecoderSettings currentSettings;
    private Collection<DigitalEquipmentDecoderSettings> settings;

    /**
     * Supported functions
     */
    private Collection<DigitalEquipmentDecoderFunction> supportedFunctions;

    // State
    private boolean dirty;
    private boolean usable;
    private boolean signaled;

    /**
     * Transient, so Java serialization skips it; only buildResetSequence tolerates it being null.
     */
    private transient Decoder dccDecoder;

    /**
     * The source must provide at least one settings entry and a current settings record.
     * dccDecoder must be non-null because refreshSettings loads into it at the end.
     */
    public DigitalEquipmentDecoder(PersistentDigitalEquipmentDecoder source,
                                   Decoder dccDecoder) {

        this.settings = new ArrayList<>();
        this.supportedFunctions = new ArrayList<>();
        this.dirty = false;
        this.usable = true;
        this.signaled = false;

        this.dccDecoder = dccDecoder;
        this.uuid = source.getUuid();
        this.manufacturer = source.getManufacturer();
        this.manufacturerCode = source.getManufacturerCode();
        this.socketType = source.getSocketType();
        this.ignoreDiagnostic = source.isIgnoreDiagnostic();

        // Supported functions
        this.supportedFunctions.clear();
        for(PersistentDigitalEquipmentDecoderFunction item : source.getSupportedFunctions()) {
            this.supportedFunctions.add(new DigitalEquipmentDecoderFunction(item));
        }

        // Settings
        this.settings.clear();
        for(PersistentDigitalEquipmentDecoderSettings item : source.getSettings()) {
            DigitalEquipmentDecoderSettings elm = new DigitalEquipmentDecoderSettings(item);
            this.settings.add(elm);

            // The current set is found by UUID among the freshly built copies, so currentSettings
            // always points at an element of settings.
            if(elm.getUuid().equals(source.getCurrentSettings().getUuid())) {
                this.currentSettings = elm;
            }
        }
        if(this.currentSettings == null) {
            // Falls back to the first entry when no UUID matches; with an empty settings list this
            // throws NoSuchElementException.
            this.currentSettings = this.settings.iterator().next();
        }

        // Refresh current settings
        refreshSettings();
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public NmraManufacturer getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public DigitalEquipmentDecoderAddress getPrimaryAddress() {
        return primaryAddress;
    }

    public boolean isIgnoreDiagnostic() {
        return ignoreDiagnostic;
    }

    public void setIgnoreDiagnostic(boolean value) {
        this.ignoreDiagnostic = value;
        this.dirty = true;
    }

    public boolean isRailcomEnabled() {
        return railcomEnabled;
    }

    public SocketType getSocketType() {
        return socketType;
    }

    protected void setSocketType(SocketType value) {
        this.socketType = value;
        this.dirty = true;
    }

    /**
     * Build reset sequence
     */
    public void buildResetSequence(ProgrammerSequence sequence) {

        // With no DCC decoder the sequence is left unchanged.
        if(dccDecoder != null) {
            // Add tokens to sequence
            for(ProgrammerOperation item : dccDecoder.getResetSequence()) {
                // Operation types other than READ and WRITE are ignored.
                switch (item.getType()) {
                    case READ: sequence.addReadOperation(item.getVariable()); break;
                    case WRITE: {
                        // The value is set in the sequence before the write operation for that
                        // variable is queued.
                        sequence.setVariableValue(item.getVariable(), item.getValue());
                        sequence.addWriteOperation(item.getVariable());
                        break;
                    }
                }
            }
        }

    }

    /**
     * Runs after every change of currentSettings. If the DCC decoder reports no primary address,
     * the previous primaryAddress is kept rather than cleared; railcomEnabled is always
     * overwritten.
     */
    public void refreshSettings() {

        // Refresh current settings
        dccDecoder.load(currentSettings);

        // Get first address
        Address current = dccDecoder.getPrimaryAddress();
        if(current != null) {
            this.primaryAddress = new DigitalEquipmentDecoderAddress(current);
        }

        this.railcomEnabled = dccDecoder.isRailcomEnabled();
    }

    public Collection<DigitalEquipmentDecoderFunction> getSupportedFunctions() {
        return supportedFunctions;
    }

    public DigitalEquipmentDecoderSettings getCurrentSettings() {
        return currentSettings;
    }

    public void setCurrentSettings(DigitalEquipmentDecoderSettings settings) {
        this.currentSettings = settings;
        this.dirty = true;
        refreshSettings();
    }

    public Collection<DigitalEquipmentDecoderSettings> getSettings() {
        return settings;
    }

    public DigitalEquipmentDecoderSettings getSettings(UUID uuid) {
        for(DigitalEquipmentDecoderSettings item : settings) {
            if(item.getUuid().equals(uuid)) {
                return item;
            }
        }
        return null;
    }

    public void deleteSettings(DigitalEquipmentDecoderSettings targetSettings) {
        // The current set cannot be deleted: the call returns without changing anything and
        // without marking the decoder dirty.
        if(targetSettings.getUuid().equals(currentSettings.getUuid())) {
            return;
        }
        settings.remove(targetSettings);
        dirty = true;
    }

    public void duplicateSettings(DigitalEquipmentDecoderSettings targetSettings) {
        // Adds a copy made through the copy constructor; the current set stays as it was.
        settings.add(new DigitalEquipmentDecoderSettings(targetSettings));
        dirty = true;
    }

    /**
     * Copies the current set, resets every value in the copy with resetAll and registers it. The
     * copy is returned without being made current; call setCurrentSettings to apply it.
     */
    public DigitalEquipmentDecoderSettings buildFactorySettings() {

        // Create settings
        DigitalEquipmentDecoderSettings resultSettings = new DigitalEquipmentDecoderSettings(currentSettings);
        resultSettings.resetAll();

        // Register settings
        settings.add(resultSettings);
        dirty = true;

        return resultSettings;
    }

    /**
     * Is dirty
     */
    public boolean isDirty() {
        // Only the current settings set is consulted; edits in other sets do not show here.
        if(currentSettings == null) {
            return dirty;
        }
        return dirty || currentSettings.isDirty();
    }


    /**
     * Set dirty
     */
    protected void setDirty(boolean value) {
        // Propagates only to the current set, matching what isDirty reads.
        dirty = value;
        if(currentSettings != null) {
            currentSettings.setDirty(value);
        }
    }

    public boolean isUsable() {
        return usable;
    }

    protected void setUsable(boolean value) {
        usable = value;
    }

    public boolean isSignaled() {
        return signaled;
    }

    protected void setSignaled(boolean value) {
        signaled = value;
    }

    public Decoder getDccDecoder() {
        return dccDecoder;
    }

    /**
     * Delegates to the DCC decoder, which holds whatever settings refreshSettings last loaded.
     */
    public DecoderConfiguration getConfiguration(DecoderConfigurationType type) {
        return dccDecoder.getConfiguration(type);
    }

}
