/*
 * Keeps in-memory lists of stored servers and server requests, loaded by initialize and then
 * updated by each create, validate, reject and delete call, with a Spring event for each change
 * made after initialize. Lookups and getters read only these lists, so initialize must run first.
 * Each write runs in its own programmatic transaction, and a DAO exception is logged and rolled
 * back instead of thrown. Creates touch memory only after the DAO returns a non-null result, while
 * deletes change memory and publish first and then call the DAO.
 */
package com.calvoza.commander.client.core.bootstrap.servers;

import com.calvoza.commander.client.core.utils.HostnameUtils;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * NOT_SUPPORTED suspends any caller transaction for calls through the Spring proxy, so the manual
 * transactions below always start fresh.
 */
@Service
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class RemoteServerServiceImpl implements RemoteServerService {

	private static final Logger LOGGER = LoggerFactory.getLogger(RemoteServerServiceImpl.class);

	@Resource
	private ApplicationEventPublisher eventPublisher;

	@Resource
	private PlatformTransactionManager transactionManager;

	@Resource
	private RemoteServerDAO remoteServerDAO;

	/**
	 * Cache of servers; lookups scan it linearly, and getRemoteServers returns this live list.
	 */
	private List<RemoteServer> remoteServers = new ArrayList<RemoteServer>();

	private List<RemoteServerRequest> remoteServerRequests = new ArrayList<RemoteServerRequest>();

	/**
	 * Loads both lists in one transaction and, when no stored server is flagged local, creates one
	 * with a random token, the host name as designation, localhost and port 8081. Each call
	 * appends without clearing the lists.
	 */
	public void initialize() {
		Collection<RemoteServer> servers;
		Collection<RemoteServerRequest> serverRequests;
		TransactionDefinition def = new DefaultTransactionDefinition();
		// The default definition uses PROPAGATION_REQUIRED; since any caller transaction is
		// suspended, this begins a new one.
		TransactionStatus status = transactionManager.getTransaction(def);
		try {
			String hostname = HostnameUtils.getHostName();
			LOGGER.info("Running on server {}", hostname);

			// Load up all remote servers
			LOGGER.debug("Loading remote server list");
			servers = remoteServerDAO.retrieveRemoteServers();
			for (RemoteServer server : servers) {
				remoteServers.add(server);
			}
			LOGGER.info("Loaded {} remote servers", servers.size());

			// Load up all remote server requests
			LOGGER.debug("Loading remote server request list");
			serverRequests = remoteServerDAO.retrieveRemoteServerRequests();
			for (RemoteServerRequest serverRequest : serverRequests) {
				remoteServerRequests.add(serverRequest);
			}
			LOGGER.info("Loaded {} remote server requests", serverRequests.size());

			// Check that local server exists
			RemoteServer local = null;
			LOGGER.info("Checking local server presence");
			// The first server flagged local is taken, and the scan stops there.
			for (RemoteServer item : remoteServers) {
				if (item.isLocalServer()) {
					local = item;
					break;
				}
			}
			if (local == null) {
				// If none exists, then create one
				LOGGER.info("Creating default local server");
				// Created through the DAO directly, so no RemoteServerAddedEvent is published for
				// the default local server.
				local = remoteServerDAO.createRemoteServer(UUID.randomUUID(), true, hostname, "localhost",
						8081);
				remoteServers.add(local);
			}
		} catch (Exception e) {
			LOGGER.error("Failed to load remote servers", e);
			// Rollback marks the status completed, so the finally block commits only when no
			// exception was caught.
			transactionManager.rollback(status);
		} finally {
			if (!status.isCompleted()) {
				transactionManager.commit(status);
			}
		}
	}

	public Collection<RemoteServerRequest> getRemoteServerRequests() {
		return remoteServerRequests;
	}

	/**
	 * A null uuid matches nothing, and the method returns null when no cached request matches.
	 */
	public RemoteServerRequest getRemoteServerRequest(UUID uuid) {
		for (RemoteServerRequest item : remoteServerRequests) {
			if (item.getUuid().equals(uuid)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns null when the DAO call throws, in which case nothing is cached and no event is
	 * published.
	 */
	public RemoteServerRequest createRemoteServerRequest(String designation, String ipAddress, int port) {
		RemoteServerRequest result = null;
		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = transactionManager.getTransaction(def);
		try {
			LOGGER.debug("Creating new remote server request");
			result = remoteServerDAO.createRemoteServerRequest(designation, ipAddress, port);
		} catch (Exception e) {
			LOGGER.error("Failed to create remote server request", e);
			transactionManager.rollback(status);
		} finally {
			if (!status.isCompleted()) {
				transactionManager.commit(status);
			}
		}
		if (result != null) {
			remoteServerRequests.add(result);
			eventPublisher.publishEvent(new RemoteServerRequestAddedEvent(result));
		}
		return result;
	}

	/**
	 * List removal uses equals, so an instance not in the list leaves memory unchanged, while the
	 * event and the DAO delete still run.
	 */
	public void deleteRemoteServerRequest(RemoteServerRequest remoteServerRequest) {
		remoteServerRequests.remove(remoteServerRequest);
		eventPublisher.publishEvent(new RemoteServerRequestDeletedEvent(remoteServerRequest));

		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = transactionManager.getTransaction(def);
		try {
			LOGGER.debug("Deleting remote server request");
			remoteServerDAO.deleteRemoteServerRequest(remoteServerRequest);
		} catch (Exception e) {
			LOGGER.error("Failed to delete remote server request", e);
			transactionManager.rollback(status);
		} finally {
			if (!status.isCompleted()) {
				transactionManager.commit(status);
			}
		}
	}

	/**
	 * Creating the server and deleting the request share one transaction, so a failure in either
	 * rolls back both. Memory and events change only when the DAO returned a server, with the
	 * request-deleted event first and the server-added event second.
	 */
	public void validateRemoteServerRequest(RemoteServerRequest remoteServerRequest, UUID authorizationToken) {
		RemoteServer remoteServer = null;
		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = transactionManager.getTransaction(def);
		try {
			LOGGER.debug("Creating remote server from request");
			remoteServer = remoteServerDAO.createRemoteServer(authorizationToken, false,
					remoteServerRequest.getDesignation(), remoteServerRequest.getIpAddress(),
					remoteServerRequest.getPort());

			LOGGER.debug("Deleting remote server request");
			remoteServerDAO.deleteRemoteServerRequest(remoteServerRequest);
		} catch (Exception e) {
			LOGGER.error("Failed to delete remote server request", e);
			transactionManager.rollback(status);
		} finally {
			if (!status.isCompleted()) {
				transactionManager.commit(status);
			}
		}
		if (remoteServer != null) {
			remoteServerRequests.remove(remoteServerRequest);
			eventPublisher.publishEvent(new RemoteServerRequestDeletedEvent(remoteServerRequest));
			remoteServers.add(remoteServer);
			eventPublisher.publishEvent(new RemoteServerAddedEvent(remoteServer));
		}
	}

	/**
	 * Behaves the same as deleteRemoteServerRequest: memory and the event first, then the DAO
	 * delete.
	 */
	public void rejectRemoteServerRequest(RemoteServerRequest remoteServerRequest) {
		remoteServerRequests.remove(remoteServerRequest);
		eventPublisher.publishEvent(new RemoteServerRequestDeletedEvent(remoteServerRequest));

		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = transactionManager.getTransaction(def);
		try {
			LOGGER.debug("Deleting remote server request");
			remoteServerDAO.deleteRemoteServerRequest(remoteServerRequest);
		} catch (Exception e) {
			LOGGER.error("Failed to delete remote server request", e);
			transactionManager.rollback(status);
		} finally {
			if (!status.isCompleted()) {
				transactionManager.commit(status);
			}
		}
	}

	/**
	 * Returns null when no cached server is flagged local, as before initialize runs.
	 */
	public RemoteServer getLocalServer() {
		for (RemoteServer item : remoteServers) {
			if (item.isLocalServer()) {
				return item;
			}
		}
		return null;
	}

	public RemoteServer getRemoteServer(UUID uuid) {
		for (RemoteServer item : remoteServers) {
			if (item.getUuid().equals(uuid)) {
				return item;
			}
		}
		return null;
	}

	public Collection<RemoteServer> getRemoteServers() {
		return remoteServers;
	}

	/**
	 * The caller picks the local flag, so this can add a second local server; getLocalServer then
	 * returns whichever comes first in the list.
	 */
	public RemoteServer createRemoteServer(UUID authorizationToken, boolean local, String designation, String ipAddress,
			int port) {
		RemoteServer result = null;
		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = transactionManager.getTransaction(def);
		try {
			LOGGER.debug("Creating new remote server");
			result = remoteServerDAO.createRemoteServer(authorizationToken, local, designation, ipAddress, port);
		} catch (Exception e) {
			LOGGER.error("Failed to create remote server", e);
			transactionManager.rollback(status);
		} finally {
			if (!status.isCompleted()) {
				transactionManager.commit(status);
			}
		}
		if (result != null) {
			remoteServers.add(result);
			eventPublisher.publishEvent(new RemoteServerAddedEvent(result));
		}
		return result;
	}

	/**
	 * Deleting the local server leaves getLocalServer returning null unless another cached server
	 * is flagged local.
	 */
	public void deleteRemoteServer(RemoteServer remoteServer) {
		remoteServers.remove(remoteServer);
		eventPublisher.publishEvent(new RemoteServerDeletedEvent(remoteServer));

		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = transactionManager.getTransaction(def);
		try {
			LOGGER.debug("Deleting remote server");
			remoteServerDAO.deleteRemoteServer(remoteServer);
		} catch (Exception e) {
			LOGGER.error("Failed to delete remote server", e);
			transactionManager.rollback(status);
		} finally {
			if (!status.isCompleted()) {
				transactionManager.commit(status);
			}
		}
	}
}
