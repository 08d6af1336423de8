/*
 * Persistence operations for server requests and servers: retrieve all, look up by UUID, create
 * from field values, and delete. The service calls these inside transactions it opens itself and
 * does its UUID lookups in memory instead.
 */
package com.calvoza.commander.client.core.bootstrap.servers;

import java.util.Collection;
import java.util.UUID;

public interface RemoteServerDAO {

	Collection<RemoteServerRequest> retrieveRemoteServerRequests();

	RemoteServerRequest retrieveRemoteServerRequest(UUID uuid);

	RemoteServerRequest createRemoteServerRequest(String designation, String ipAddress, int port);

	void deleteRemoteServerRequest(RemoteServerRequest remoteServerRequest);

	RemoteServer retrieveRemoteServer(UUID uuid);

	Collection<RemoteServer> retrieveRemoteServers();

	RemoteServer createRemoteServer(UUID authorizationToken, boolean isLocal, String designation, String ipAddress,
			int port);

	void deleteRemoteServer(RemoteServer remoteServer);
}
