/*
 * Spring application event carrying a RemoteServer; the service publishes it after a new server is
 * stored and added to its cached list.
 */
package com.calvoza.commander.client.core.bootstrap.servers;

import org.springframework.context.ApplicationEvent;

public class RemoteServerAddedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -7497261118072040828L;

	private RemoteServer remoteServer;

	/**
	 * With this constructor the remoteServer field stays null; the service uses it and passes the
	 * new server as the event source.
	 */
	public RemoteServerAddedEvent(Object source) {
		super(source);
	}

	public RemoteServerAddedEvent(Object source, RemoteServer remoteServer) {
		super(source);
		this.remoteServer = remoteServer;
	}

	public RemoteServer getRemoteServer() {
		return remoteServer;
	}
}
