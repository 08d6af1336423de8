package com.calvoza.commander.client.core.subscription.account;

import com.calvoza.commander.client.core.subscription.account.jpa.UserAccountDAO;

import jakarta.annotation.Resource;

import java.time.ZonedDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.web.client.RestTemplate;

/**
 * Class which manages user account information.
 */
@Service public class UserAccountService
{
	private static final Logger LOGGER = LoggerFactory.getLogger(UserAccountService.class); 

	@Resource private ApplicationEventPublisher eventPublisher;	
	@Resource private PlatformTransactionManager transactionManager;		//Transaction manager for account handling
	@Resource private UserAccountDAO accountDAO;						//Data access object to the database
	@Resource private RestTemplate restTemplate;						//Rest template for API calls.
	
	/**
	 * These defaults are used when the property is not configured.
	 */
	@Value("${api.signin.clientIdentifier:CLIENT_ID_PLACEHOLDER}") private String clientIdentifier;			//The application client identifier.
	@Value("${api.signin.url:https://signin.product.example}") private String signinApiUrl;								//The signin API url.
	@Value("${api.calvoza.system.url:https://api-system.product.example}") private String calvozaSystemApiUrl;		//The system API url.
	@Value("${api.calvoza.customer.url:https://api-customer.product.example}") private String calvozaCustomerApiUrl;	//The customer API url.
	
	@Resource private StateMachine stateMachine;
	
	private UserAccount userAccount = null;
	

	/**
	 * Initializes the user account service.
	 */
	public void initialize()
	{
		//Defines the transaction scope.
    	TransactionDefinition def = new DefaultTransactionDefinition();
    	// The commit runs in the finally block even when loading throws. The exception then
    	// propagates and the state machine is not started.
    	TransactionStatus status = this.transactionManager.getTransaction(def);
    	
    	//Loads the user account.
    	try
    	{
    		LOGGER.debug("Loading user account");
    		// This must be set before the state machine starts, because startEventProcessing reads
    		// the account and its tokens.
    		this.userAccount = new UserAccount(this.accountDAO.getUserAccount());
		}
    	finally
    	{
    		//Commit the transaction.
    		this.transactionManager.commit(status);
    	}
    	
    	//Starts the state engine.
    	LOGGER.debug("Starting state machine");
    	// Calling this again reloads the account, but the machine ignores the start while its
    	// thread is running.
    	this.stateMachine.startEventProcessing(this, this.restTemplate, this.calvozaSystemApiUrl, this.calvozaCustomerApiUrl, this.signinApiUrl, this.clientIdentifier);
	}

	/**
	 * Persists the created/updated properties of the user account.
	 */
	public void persistUpdate()
	{
		// initialize must have run first; before it, the account is null.
		if (this.userAccount.isDirty())
		{
			//Defines the transaction scope. 
	        TransactionDefinition def = new DefaultTransactionDefinition();
	        TransactionStatus status = this.transactionManager.getTransaction(def);
	        
			try
			{
				//Save the user account content in the database.
				this.accountDAO.updateUserAccount(this.userAccount);
				// Skipped if the update throws, so the account stays dirty and the next call tries
				// again. The transaction is then rolled back.
				this.userAccount.clearDirty();
			}
			catch (RuntimeException | Error e)
			{
				//Roll back the transaction.
				this.transactionManager.rollback(status);
				throw e;
			}
			//Commit the transaction.
    		this.transactionManager.commit(status);
		}
	}
	
	/**
	 * Persists the deleted properties of the user account.
	 */
	public void persistDelete()
	{
		
	}
	
	//Event processing
	/**
	 * Gets the state machine.
	 * @return the state machine.
	 */
	public StateMachine getStateMachine()
	{
		return this.stateMachine;
	}

	
	/**
	 * Gets the user account.
	 * @return the user account.
	 */
	public UserAccount getUserAccount()
	{
		return this.userAccount;
	}
	
	/**
	 * Updates the user account with an authorization token and refresh token.
	 * @param authorizationToken The authorization token
	 * @param authorizationTokenExpirationDate The authorization token expiration date
	 * @param refreshToken The refresh token.
	 * @param refreshTokenExpirationDate The refresh token expiration date
	 */
	public void updateUserAccount(String authorizationToken, ZonedDateTime authorizationTokenExpirationDate, String refreshToken, ZonedDateTime refreshTokenExpirationDate)
	{
		//Update the user account.
		this.userAccount.setAuthorizationToken(authorizationToken);
		// All four fields are set, and each marks the account dirty. Nothing is saved here;
		// persistUpdate does that.
		this.userAccount.setAuthorizationTokenExpirationDate(authorizationTokenExpirationDate);
		this.userAccount.setRefreshToken(refreshToken);
		this.userAccount.setRefreshTokenExpirationDate(refreshTokenExpirationDate);
		
		//Publish a user account updated event.
		eventPublisher.publishEvent(new UserAccountUpdatedEvent(this, this.userAccount));
	}

	
	//Processing
	/**
	 * Logs in.
	 * @param email The user email.
	 * @param password The user password.
	 */
	public void login(String email, String password)
	{
		// This only queues the login. The machine drops it unless it is in
		// API_SERVER_CREDENTIALS_REQUIRED, and drops it if processing has not started.
		this.stateMachine.login(email, password);
	}
	
	/**
	 * Logs out.
	 */
	public void logout()
	{
		// The resulting reset clears the license and state only; the tokens held in the account
		// are not changed by it.
		this.stateMachine.logout();
	}

	
	/**
	 * Gets the license.
	 * @return the license.
	 */
	public License getLicense()
	{
		// Returns the machine's current license object, which is replaced on every reset and every
		// license event.
		return this.stateMachine.getLicense();
	}
}
