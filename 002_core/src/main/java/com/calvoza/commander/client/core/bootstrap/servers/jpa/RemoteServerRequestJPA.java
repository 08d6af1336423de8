/*
 * Maps one requested server to a row of REMOTE_SERVER_REQUEST and implements RemoteServerRequest
 * through getters. A request holds a designation, IP address and port, with no authorization token
 * or local flag. The layout matches RemoteServerJPA: a database-generated ID for ordering, a
 * unique random UUID for lookups, a version column for optimistic locking, and named queries whose
 * names live in QN.
 */
package com.calvoza.commander.client.core.bootstrap.servers.jpa;

import com.calvoza.commander.client.core.bootstrap.servers.RemoteServerRequest;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

/**
 * Represents a server we have been requested to deal with.
 */
@SuppressWarnings("unused")
@Entity
@Cacheable
@Table(name = "REMOTE_SERVER_REQUEST")
@NamedQueries({
        // Results are sorted by the identity ID, so the DAO returns requests in ascending ID
        // order.
        @NamedQuery(name = RemoteServerRequestJPA.QN.RETRIEVE_ALL,
                query = "SELECT item FROM RemoteServerRequestJPA item ORDER BY item.id ASC"),
        @NamedQuery(name = RemoteServerRequestJPA.QN.RETRIEVE_BY_UUID,
                query = "SELECT item FROM RemoteServerRequestJPA item WHERE item.uuid = :uuid")})
public class RemoteServerRequestJPA implements RemoteServerRequest, Serializable {
    private static final long serialVersionUID = -5366114813864810757L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long    id;

    @Column(name = "UUID", unique = true, nullable = false)
    private UUID uuid;

    // Shared with the DAO, which looks up the queries by these exact names.
    public static class QN {
        public static final String RETRIEVE_ALL     = "RemoteServerRequestJPA.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "RemoteServerRequestJPA.retrieveByUuid";
    }

    // Bumped by JPA on every update, so a concurrent modification fails at commit instead of being
    // overwritten silently.
    @Version
    @Column(name = "VERSION")
    private long    version   = 0L;

    @Column(name = "DESIGNATION", nullable = false, length = 100)
    private String  designation;

    @Column(name = "IP_ADDRESS", nullable = false)
    private String  ipAddress = "";

    // Both defaults are overwritten by the three-argument constructor and by loading, so they show
    // only on a bare instance.
    @Column(name = "PORT", nullable = false)
    private int     port      = 8081;

    // JPA needs this constructor to build instances from rows. It leaves uuid and designation
    // null.
    public RemoteServerRequestJPA() {
    }

    public RemoteServerRequestJPA(String designation, String ipAddress, int port) {
        // Generated here rather than by the database, so the value exists before persist and each
        // request gets its own random value, as the unique UUID column requires.
        this.uuid = UUID.randomUUID();
        this.designation = designation;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String getDesignation() {
        return designation;
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public int getPort() {
        return port;
    }

}
