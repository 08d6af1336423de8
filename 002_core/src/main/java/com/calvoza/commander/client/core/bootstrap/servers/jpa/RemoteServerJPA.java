/*
 * Maps one saved remote server to a row of the REMOTE_SERVER table and implements RemoteServer
 * through read-only getters. The entity declares its two named queries, which the DAO finds by the
 * QN constants, and is marked for the shared cache. Each row has a database-generated numeric key
 * used for ordering and a unique random UUID that callers use to find and delete it. Fields are
 * set only by the constructors and by JPA, and the version column gives optimistic locking.
 */
package com.calvoza.commander.client.core.bootstrap.servers.jpa;

import com.calvoza.commander.client.core.bootstrap.servers.RemoteServer;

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
 * Represents a saved remote server the controller manages.
 */
@SuppressWarnings("unused")
@Entity
@Cacheable
@Table(name = "REMOTE_SERVER")
@NamedQueries({
        // Ordering by the identity key lists servers in ascending ID order.
        @NamedQuery(name = RemoteServerJPA.QN.RETRIEVE_ALL,
                query = "SELECT item FROM RemoteServerJPA item ORDER BY item.id ASC"),
        @NamedQuery(name = RemoteServerJPA.QN.RETRIEVE_BY_UUID,
                query = "SELECT item FROM RemoteServerJPA item WHERE item.uuid = :uuid")})
public class RemoteServerJPA implements RemoteServer, Serializable {
    // Fixes the serialized form's version so that instances written before a recompile can still
    // be read back.
    private static final long    serialVersionUID = 7922173098275830135L;

    // Internal key filled in by the database on insert. It is never exposed through the interface
    // and stays 0 before the insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private              long    id;

    // Public identity of the record; the unique constraint backs the single-result lookup by UUID.
    @Column(name = "UUID", unique = true, nullable = false)
    private UUID uuid;

    // These names must equal the @NamedQuery names, since the DAO passes them to createNamedQuery.
    public static class QN {
        public static final String RETRIEVE_ALL     = "RemoteServerJPA.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "RemoteServerJPA.retrieveByUuid";
    }

    // Incremented by JPA on each update. A commit that finds a different stored version fails with
    // an optimistic-lock error instead of overwriting a concurrent change.
    @Version
    @Column(name = "VERSION")
    private long    version          = 0L;

    @Column(name = "LOCAL_DEVICE", nullable = false)
    private boolean localDevice;

    @Column(name = "DESIGNATION", nullable = false, length = 100)
    private String  designation;

    @Column(name = "AUTHORIZATION_TOKEN", nullable = false)
    private UUID    authorizationToken;

    // This default and the port default matter only for instances made by the no-argument
    // constructor. The full constructor and loading from a row both overwrite them.
    @Column(name = "IP_ADDRESS", nullable = false)
    private String  ipAddress        = "";

    @Column(name = "PORT", nullable = false)
    private int     port             = 8081;

    // JPA needs this constructor to build instances from rows. It leaves uuid, designation and
    // authorizationToken null.
    public RemoteServerJPA() {
    }

    public RemoteServerJPA(UUID authorizationToken, boolean local, String designation, String ipAddress, int port) {
        // The record's own UUID is random and generated here. It is unrelated to the authorization
        // token.
        this.uuid = UUID.randomUUID();
        this.localDevice = local;
        this.designation = designation;
        this.authorizationToken = authorizationToken;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public boolean isLocalServer() {
        return localDevice;
    }

    @Override
    public String getDesignation() {
        return designation;
    }

    @Override
    public UUID getAuthorizationToken() {
        return authorizationToken;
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
