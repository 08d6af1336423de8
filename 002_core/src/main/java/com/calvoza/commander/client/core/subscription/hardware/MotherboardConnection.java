/*
 * Snapshot of one PersistentMotherboardConnection: its wiring and signal identifier are copied,
 * and each persistent device becomes a MotherboardConnectionDevice. Motherboard creates these
 * while converting its own source.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentMotherboardConnection;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentMotherboardConnectionDevice;
import com.calvoza.trainopedia.common.types.ConnectionWireing;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MotherboardConnection implements StoredObject {

    private UUID uuid;
    private ConnectionWireing connectionWireing;
    private SignalIdentifier signalIdentifier;
    private List<MotherboardConnectionDevice> devices = new ArrayList<MotherboardConnectionDevice>();
    
    public MotherboardConnection(PersistentMotherboardConnection source) {
        uuid = source.getUuid();
        connectionWireing = source.getConnectionWireing();
        signalIdentifier = source.getSignalIdentifier();
        // Devices are converted in source order, one MotherboardConnectionDevice for each
        // persistent device.
        for (PersistentMotherboardConnectionDevice item : source.getDevices()) {
            devices.add(new MotherboardConnectionDevice(item));
        }
    }
    
    @Override
    public UUID getUuid() {
        return uuid;
    }
    
    public ConnectionWireing getConnectionWireing() {
        return connectionWireing;
    }
    
    public SignalIdentifier getSignalIdentifier() {
        return signalIdentifier;
    }

}
