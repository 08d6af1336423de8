/*
 * Snapshot of a PersistentMotherboard taken once at construction: the identifying and type fields
 * are copied, and each persistent connection is converted into a MotherboardConnection, which
 * converts its own devices in turn. The result is a board, connection and device tree. Because the
 * board implements StoredObject, it can be addressed by its UUID, for example as the target of a
 * HardwareNotificationEvent.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentMotherboard;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentMotherboardConnection;
import com.calvoza.trainopedia.common.types.MotherboardType;
import com.calvoza.trainopedia.common.types.SocketType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Motherboard implements StoredObject {

    private UUID uuid;
    private UUID templateUuid;
    private MotherboardType motherboardType;
    private String designation;
    private String reference;
    private SocketType socketType;
    private List<MotherboardConnection> connections = new ArrayList<MotherboardConnection>();
    
    public Motherboard(PersistentMotherboard source) {
        uuid = source.getUuid();
        templateUuid = source.getTemplateUuid();
        motherboardType = source.getMotherboardType();
        designation = source.getDesignation();
        reference = source.getReference();
        socketType = source.getSocketType();
        // Keeps the source's connection order; a null connection collection from the source would
        // make this loop throw a NullPointerException.
        for (PersistentMotherboardConnection item : source.getConnections()) {
            connections.add(new MotherboardConnection(item));
        }
    }
    
    @Override
    public UUID getUuid() {
        return uuid;
    }
    
    public UUID getTemplateUuid() {
        return templateUuid;
    }
    
    public MotherboardType getMotherboardType() {
        return motherboardType;
    }
    
    public String getDesignation() {
        return designation;
    }
    
    public String getReference() {
        return reference;
    }
    
    public SocketType getSocketType() {
        return socketType;
    }
    
    /**
     * Returns the internal list itself, so a caller that adds or removes entries changes this
     * motherboard's connections.
     */
    public List<MotherboardConnection> getConnections() {
        return connections;
    }

}
