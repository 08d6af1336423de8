/*
 * Manages server requests and servers: initialize loads them, requests are created and then either
 * validated into servers or rejected, and servers can also be created or deleted directly.
 */
package com.calvoza.commander.client.core.bootstrap.servers;

import java.util.Collection;
import java.util.UUID;

public interface RemoteServerService {

	void initialize();

	Collection<RemoteServerRequest> getRemoteServerRequests();

	RemoteServerRequest getRemoteServerRequest(UUID uuid);

	RemoteServerRequest createRemoteServerRequest(String designation, String ipAddress, int port);

	void deleteRemoteServerRequest(RemoteServerRequest remoteServerRequest);

	/**
	 * Turns the request into a non-local server that carries the given authorization token, and
	 * removes the request.
	 */
	void validateRemoteServerRequest(RemoteServerRequest remoteServerRequest, UUID authorizationToken);

	void rejectRemoteServerRequest(RemoteServerRequest remoteServerRequest);

	RemoteServer getLocalServer();

	Collection<RemoteServer> getRemoteServers();

	RemoteServer getRemoteServer(UUID uuid);

	RemoteServer createRemoteServer(UUID authorizationToken, boolean isLocal, String designation, String ipAddress,
			int port);

	void deleteRemoteServer(RemoteServer remoteServer);
}
