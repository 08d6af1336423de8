/*
 * Stored server request holding designation, address and port; validation turns it into a
 * RemoteServer with a token.
 */
package com.calvoza.commander.client.core.bootstrap.servers;

import com.lanrilia.framework.utils.model.StoredObject;

public interface RemoteServerRequest extends StoredObject {

	String getDesignation();

	String getIpAddress();

	int getPort();
}
