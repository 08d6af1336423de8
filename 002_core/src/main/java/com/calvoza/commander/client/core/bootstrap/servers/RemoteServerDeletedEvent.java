package com.calvoza.commander.client.core.bootstrap.servers;

import org.springframework.context.ApplicationEvent;

/**
 * Spring application event carrying a RemoteServer that the service has just removed from its
 * cached list, published before the stored record is deleted.
 */
public class RemoteServerDeletedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 3957712579158359214L;

	private RemoteServer remoteServer;

	/**
	 * With this constructor the remoteServer field stays null; the service uses it and passes the
	 * removed server as the event source.
	 */
	public RemoteServerDeletedEvent(Object source) {
		super(source);
	}

	public RemoteServerDeletedEvent(Object source, RemoteServer remoteServer) {
		super(source);
		this.remoteServer = remoteServer;
	}

	public RemoteServer getRemoteServer() {
		return remoteServer;
	}
}
