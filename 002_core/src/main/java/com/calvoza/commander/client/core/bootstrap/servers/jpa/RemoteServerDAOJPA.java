/*
 * Persists and looks up saved remote servers and pending server requests through the
 * container-managed EntityManager, handing them out only as RemoteServer and RemoteServerRequest.
 * Lookups run the named queries declared on the two entity classes, found by their QN constants.
 * Creation builds a new entity, persists it and returns it as its interface type. Each delete
 * first reloads the entity by UUID and then removes that instance. Every method must run inside a
 * transaction the caller has already started, because MANDATORY propagation throws when there is
 * none.
 */
package com.calvoza.commander.client.core.bootstrap.servers.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.bootstrap.servers.RemoteServer;
import com.calvoza.commander.client.core.bootstrap.servers.RemoteServerDAO;
import com.calvoza.commander.client.core.bootstrap.servers.RemoteServerRequest;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import java.util.Collection;
import java.util.UUID;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * {@link RemoteServerDAO} implementation based around JPA.
 */
@SuppressWarnings("unused")
@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class RemoteServerDAOJPA implements RemoteServerDAO {

    /**
     * Injected by the container and bound to the transaction that the caller already holds.
     */
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public Collection<RemoteServerRequest> retrieveRemoteServerRequests() {
        // Rows come back in ascending database ID order, as set by the named query on the entity.
        TypedQuery<RemoteServerRequest> query = entityManager.createNamedQuery(RemoteServerRequestJPA.QN.RETRIEVE_ALL, RemoteServerRequest.class);
        return query.getResultList();
    }

    @Override
    public RemoteServerRequest retrieveRemoteServerRequest(UUID uuid) {
        TypedQuery<RemoteServerRequest> query = entityManager.createNamedQuery(RemoteServerRequestJPA.QN.RETRIEVE_BY_UUID, RemoteServerRequest.class);
        // The parameter name must match the :uuid placeholder in the named query.
        query.setParameter("uuid", uuid);
        return JPAUtils.getSingleResult(query);
    }

    @Override
    public RemoteServerRequest createRemoteServerRequest(String designation, String ipAddress, int port) {
        RemoteServerRequestJPA jpaResult = new RemoteServerRequestJPA(designation, ipAddress, port);
        // The UUID was already set by the constructor and the ID comes from the database under
        // IDENTITY generation, so callers can use getUuid on the returned object straight away.
        entityManager.persist(jpaResult);
        return jpaResult;
    }

    @Override
    public void deleteRemoteServerRequest(RemoteServerRequest remoteServerRequest) {
        // Reloading by UUID gets the instance managed in the current persistence context, since
        // remove rejects detached instances such as one loaded in an earlier transaction. The cast
        // holds because the named query selects RemoteServerRequestJPA rows.
        RemoteServerRequestJPA jpaResult = (RemoteServerRequestJPA) this.retrieveRemoteServerRequest(remoteServerRequest.getUuid());
        entityManager.remove(jpaResult);
    }

    @Override
    public RemoteServer retrieveRemoteServer(UUID uuid) {
        TypedQuery<RemoteServer> query = entityManager.createNamedQuery(RemoteServerJPA.QN.RETRIEVE_BY_UUID, RemoteServer.class);
        query.setParameter("uuid", uuid);
        return JPAUtils.getSingleResult(query);
    }

    @Override
    public Collection<RemoteServer> retrieveRemoteServers() {
        TypedQuery<RemoteServer> query = entityManager.createNamedQuery(RemoteServerJPA.QN.RETRIEVE_ALL, RemoteServer.class);
        return query.getResultList();
    }

    @Override
    public RemoteServer createRemoteServer(UUID authorizationToken, boolean local, String designation, String ipAddress, int port) {
        // The server itself gets a new random UUID.
        RemoteServerJPA jpaResult = new RemoteServerJPA(authorizationToken, local, designation, ipAddress, port);
        // The new row is written within the caller's transaction and is undone if that transaction
        // rolls back.
        entityManager.persist(jpaResult);
        return jpaResult;
    }

    @Override
    public void deleteRemoteServer(RemoteServer remoteServer) {
        // Uses the same reload-then-remove step as deleteRemoteServerRequest, so a RemoteServer
        // obtained in another transaction can still be deleted.
        RemoteServerJPA jpaResult = (RemoteServerJPA) this.retrieveRemoteServer(remoteServer.getUuid());
        entityManager.remove(jpaResult);
    }

}
