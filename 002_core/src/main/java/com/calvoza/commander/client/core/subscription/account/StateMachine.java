package com.calvoza.commander.client.core.subscription.account;

import com.calvoza.commander.client.core.subscription.account.events.AccountEvent;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerAuthenticationFailed;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerAuthenticationSucceed;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerLicense;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventLogin;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventLogout;

import jakarta.annotation.Resource;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * Events are queued by any thread and handled one at a time, in order, on a single processing
 * thread, which is the only place the state, error and license change.
 */
@Component public class StateMachine
{
	private static final Logger LOGGER = LoggerFactory.getLogger(StateMachine.class);

	@Resource private ApplicationEventPublisher eventPublisher;
	
	private UserAccountService accountService;														//The user account service.
	private ApiServerGateway apiGateway = new ApiServerGateway(this);								//The API server gateway.
	private UserAccountState systemState = UserAccountState.INITIALIZING;							//The current system state.
	private UserAccountStateError systemStateError = null;											//The reported system state error.
	private License license = new License();														//The license.
	
	private ArrayList<AccountEvent> eventQueue = new ArrayList<AccountEvent>();						//Event queue.
	private Thread eventProcessingThread = null;													//The event processing thread.
	
	/**
	 * Gets the current system state.
	 * @return the current system state.
	 */
	public UserAccountState getUserAccountState()
	{
		return this.systemState;
	}
	
	/**
	 * Gets the current system state error (error which brought the system into the current error state).
	 * @return the current system state error (error which brought the system into the current error state).
	 */
	public UserAccountStateError getUserAccountStateError()
	{
		return this.systemStateError;
	}
	
	/**
	 * Gets the current license.
	 * @return the current license.
	 */
	public License getLicense()
	{
		return this.license;
	}
	
	/**
	 * Starts the state machine event processing
	 */
	public void startEventProcessing(UserAccountService service, RestTemplate restTemplate, String calvozaSystemApiUrl, String calvozaCustomerApiUrl, String signinApiUrl, String clientIdentifier)
	{
		// The service is replaced on every call, even when processing is already running and the
		// rest of this method is skipped.
		this.accountService = service;
		// A second start while the thread exists does not start a second thread or restart the
		// gateway.
		if (this.eventProcessingThread == null)
		{
			LOGGER.info("Starting event processing thread");
			this.eventProcessingThread = new Thread(new Runnable()
			{
			    public void run()
			    {
			    	eventProcessingLoop();
			    }
			});
			// The thread field is set before the gateway starts, because postEvent drops events
			// while it is null and the gateway may post events during start.
			this.eventProcessingThread.start();
			
			//Start the API server connection
			UserAccount userAccount = this.accountService.getUserAccount();
			// The service must have loaded its account before this call; a null account fails
			// here.
			String authorizationToken = userAccount.getAuthorizationToken();
			String refreshToken = userAccount.getRefreshToken();
			LOGGER.info("Starting API gateway");
			this.apiGateway.start(restTemplate, calvozaSystemApiUrl, calvozaCustomerApiUrl, signinApiUrl, clientIdentifier, authorizationToken, refreshToken);
		}
	}
	
	/**
	 * Stops the event processing
	 */
	public void stopEventProcessing()
	{
		if (this.eventProcessingThread != null)
		{
			LOGGER.info("Stopping event processing thread");
			// The interrupt makes the pending wait throw, which ends the loop. Events still queued
			// are never processed.
			this.eventProcessingThread.interrupt();
			// From here on, postEvent drops events until processing is started again, which also
			// starts the gateway again.
			this.eventProcessingThread = null;
		}
	}
	
	/**
	 * Posts an event to the queue.
	 * @param evt The event.
	 */
	public void postEvent(AccountEvent evt)
	{	
		//Check event processing is started
		if (this.eventProcessingThread == null)
		{
			// Events posted before start or after stop are silently dropped.
			return;
		}
		
		//Put event in the queue and notify any awaiting listeners.
		synchronized(this.eventQueue)
		{
			this.eventQueue.add(evt);
			// A single notify is enough because only the processing thread waits on this queue.
			this.eventQueue.notify();
		}
	}
	
	/**
	 * Posts a user login event.
	 */
	public void login(String userName, String password)
	{
		postEvent(new AccountEventLogin(userName, password));
	}
	
	/**
	 * Posts a user logout event.
	 */
	public void logout()
	{
		postEvent(new AccountEventLogout());
	}

	
	/**
	 * The event processing loop
	 */
	private void eventProcessingLoop()
	{
		LOGGER.debug("Entering event processing loop");
		// Kept outside the lock so the event is processed without holding the queue, and posters
		// never block while an event runs.
		AccountEvent event = null;		
		boolean interrupted = false;
		while (!interrupted)
		{
			synchronized(this.eventQueue)
			{
				//Wait for a notification on the event queue.
				if (this.eventQueue.isEmpty() && !interrupted)
				{
					try
					{
						// Waits once, not in a loop: after a spurious wakeup the queue may still
						// be empty, so event stays null and the outer loop waits again.
						this.eventQueue.wait();
					}
					catch(InterruptedException e)
					{
						//Gracefully leave the loop.
						interrupted = true;
					}
				}

				//Process the event queue.
				if (!this.eventQueue.isEmpty() && !interrupted)
				{
					// Takes from the head, so events run in the order they were posted.
					event = this.eventQueue.remove(0);
				}
			}
			
			//Process the event.
			if (event != null && !interrupted)
			{
				try
				{
					processEvent(event);
				}
				catch(Exception e)
				{
					// A failing event is logged and skipped; the loop keeps running.
					LOGGER.error("Failed to process EVENT [{}]", event.getType(), e);
				}
				
				// Cleared so the next pass, when the queue is empty, does not handle the same
				// event again.
				event = null;
			}
		}
		LOGGER.debug("Leaving event processing loop");
	}
	
	/**
	 * Processes an event.
	 * @param evt The event.
	 */
	private void processEvent(AccountEvent evt)
	{
		LOGGER.trace("Processing EVENT [{}]", evt.getType());
		// Each cast assumes the event type matches its event class. Types not listed are ignored.
		switch(evt.getType())
		{
			//User events.
			case USER_LOGIN:
			{
				AccountEventLogin login = (AccountEventLogin) evt;
				processLogin(login.getUserName(), login.getPassword());
			}
			break;
			case USER_LOGOUT:
			{
				processLogout();
			}
			break;
			
			//Global events
			case API_SERVER_UNREACHABLE:
			{
				processApiServerUnreachable();
			}
			break;
			case API_SERVER_MAINTENANCE:
			{
				processApiServerMaintenance();
			}
			break;
				
			//Local events
			case API_SERVER_CREDENTIALS_REQUIRED:
			{
				processApiServerCredentialsRequired();
			}
			break;
			case API_SERVER_AUTHENTICATION_STARTED:
			{
				processApiServerAuthenticationStarted();
			}
			break;
			case API_SERVER_AUTHENTICATION_SUCCEED:
			{
				AccountEventApiServerAuthenticationSucceed succeed = (AccountEventApiServerAuthenticationSucceed) evt;
				processApiServerAuthenticationSucceed(succeed);
			}
			break;
			case API_SERVER_AUTHENTICATION_FAILED:
			{
				AccountEventApiServerAuthenticationFailed failed = (AccountEventApiServerAuthenticationFailed) evt;
				processApiServerAuthenticationFailed(failed);
			}
			break;
			case API_SERVER_EXPIRED:
			{
				processApiServerExpired();
			}
			break;			
			case API_SERVER_LICENSE:
			{
				AccountEventApiServerLicense license = (AccountEventApiServerLicense) evt;
				processApiServerLicense(license);
			}
			break;			
			default:
			break;
		}
	}
	
	/**
	 * Listeners are notified only when the state itself changes. For example, going from
	 * maintenance to unreachable keeps API_SERVER_ERROR and changes only the error, so no state
	 * event is published.
	 */
	private void updateSystemState(UserAccountState state)
	{
		if (state != this.systemState)
		{
			LOGGER.info("New system state reached [{}]", state.name());
			this.systemState = state;

			//Publish a state machine updated event.
			eventPublisher.publishEvent(new StateMachineUpdatedEvent(this, this));
		}
	}
	/**
	 * The error is stored before the state changes so that state listeners read the new error. The
	 * license is reset and announced on every call, even when the state stays the same.
	 */
	private void processGlobalReset(UserAccountStateError error)
	{
		//Reset the license and the system state.
		this.license = new License();
		if (error != null)
		{
			this.systemStateError = error;
			updateSystemState(UserAccountState.API_SERVER_ERROR);
		}
		else
		{
			this.systemStateError = null;
			updateSystemState(UserAccountState.API_SERVER_CREDENTIALS_REQUIRED);
		}
		
		//Notify the license has been reset.
		eventPublisher.publishEvent(new LicenseUpdatedEvent(this, this.license));
	}
	private void processLogin(String userName, String password)
	{
		//Check the system state.
		if (this.systemState == UserAccountState.API_SERVER_CREDENTIALS_REQUIRED)
		{
			this.apiGateway.login(userName, password);
		}
	}
	
	//User events.
	private void processLogout()
	{
		processGlobalReset(null);		
	}
	
	//Global system events.
	private void processApiServerUnreachable()
	{
		// An unreachable server is reported as API_SERVER_INVALID_RESPONSE, since the error set
		// has no separate value for it.
		processGlobalReset(UserAccountStateError.API_SERVER_INVALID_RESPONSE);
	}
	private void processApiServerMaintenance()
	{
		processGlobalReset(UserAccountStateError.API_SERVER_MAINTENANCE);
	}
	
	//Local system events.
	private void processApiServerCredentialsRequired()
	{
		updateSystemState(UserAccountState.API_SERVER_CREDENTIALS_REQUIRED);
	}
	private void processApiServerAuthenticationStarted()
	{
		updateSystemState(UserAccountState.API_SERVER_AUTHENTICATING);
	}
	private void processApiServerAuthenticationSucceed(AccountEventApiServerAuthenticationSucceed event)
	{
		this.accountService.updateUserAccount(event.getAccessToken(), event.getAccessTokenExpirationDate(), event.getRefreshToken(), event.getRefreshTokenExpirationDate());
		// The tokens are stored before the state changes, so state listeners see the new account.
		// The account is only marked dirty here and is not saved.
		updateSystemState(UserAccountState.API_SERVER_CHECKING_LICENCE);
	}
	private void processApiServerAuthenticationFailed(AccountEventApiServerAuthenticationFailed event)
	{
		// A failure that arrives outside an authentication is ignored and does not reset anything.
		if (this.systemState == UserAccountState.API_SERVER_AUTHENTICATING)
		{
			processGlobalReset(UserAccountStateError.API_SERVER_INVALID_CREDENTIALS);
		}
	}
	private void processApiServerExpired()
	{
		processGlobalReset(UserAccountStateError.API_SERVER_LICENCE_EXPIRED);
	}
	private void processApiServerLicense(AccountEventApiServerLicense licenseEvent)
	{
		//Update the license.
		this.license = licenseEvent.getLicense();
		
		//Notify the license has been updated.
		eventPublisher.publishEvent(new LicenseUpdatedEvent(this, this.license));
		
		//Check the system state.
		if (this.systemState == UserAccountState.API_SERVER_CHECKING_LICENCE)
		{
			updateSystemState(UserAccountState.API_SERVER_LICENCE_CHECKED);
		}
	}
}
