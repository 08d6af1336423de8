package com.calvoza.commander.client.core.bootstrap.servers;

import org.springframework.context.ApplicationEvent;

/**
 * Spring application event for a RemoteServerRequest that the service has just stored and cached
 * after a non-null DAO result.
 */
public class RemoteServerRequestAddedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -3037379904624362568L;

	private RemoteServerRequest remoteServerRequest;

	/**
	 * With this constructor the request field stays null; the service uses it and passes the new
	 * request as the event source, so listeners read it from there.
	 */
	public RemoteServerRequestAddedEvent(Object source) {
		super(source);
	}

	public RemoteServerRequestAddedEvent(Object source, RemoteServerRequest remoteServerRequest) {
		super(source);
		this.remoteServerRequest = remoteServerRequest;
	}

	public RemoteServerRequest getRemoteServerRequest() {
		return remoteServerRequest;
	}
}
