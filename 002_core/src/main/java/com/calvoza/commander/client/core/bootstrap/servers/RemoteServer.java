/*
 * Stored server entry exposing a local flag, designation, authorization token, address and port;
 * its getUuid, used by lookups, comes from StoredObject.
 */
package com.calvoza.commander.client.core.bootstrap.servers;

import com.lanrilia.framework.utils.model.StoredObject;

import java.util.UUID;

public interface RemoteServer extends StoredObject {

	boolean isLocalServer();

	String getDesignation();

	UUID getAuthorizationToken();

	String getIpAddress();

	int getPort();
}
