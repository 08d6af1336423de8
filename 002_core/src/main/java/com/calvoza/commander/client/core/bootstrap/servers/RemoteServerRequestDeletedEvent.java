package com.calvoza.commander.client.core.bootstrap.servers;

import org.springframework.context.ApplicationEvent;

/**
 * Spring application event for a RemoteServerRequest removed from the service's cache, whether it
 * was deleted, rejected or validated into a server.
 */
public class RemoteServerRequestDeletedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -7117469270633925792L;

	private RemoteServerRequest remoteServerRequest;

	/**
	 * With this constructor the request field stays null; the service uses it and passes the
	 * removed request as the event source, so listeners read it from there.
	 */
	public RemoteServerRequestDeletedEvent(Object source) {
		super(source);
	}

	public RemoteServerRequestDeletedEvent(Object source, RemoteServerRequest remoteServerRequest) {
		super(source);
		this.remoteServerRequest = remoteServerRequest;
	}

	public RemoteServerRequest getRemoteServerRequest() {
		return remoteServerRequest;
	}
}
