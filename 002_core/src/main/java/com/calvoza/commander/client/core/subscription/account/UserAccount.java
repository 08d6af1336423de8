package com.calvoza.commander.client.core.subscription.account;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.account.jpa.PersistentUserAccount;

import java.time.ZonedDateTime;
import java.util.UUID;

/**
 * Class which manages user account information.
 */
public class UserAccount implements StoredObject
{
	/**
	 * There is no setter for the identifier, so it is fixed once the account is loaded.
	 */
	private UUID uuid;
	private String email;
	private String firstName;
	private String lastName;
	private String authorizationToken;											//Authorization token with which the API server can be accessed
	private ZonedDateTime authorizationTokenExpirationDate;						//Authorization token expiration date
	private String refreshToken;												//Refresh token with which a new token can be acquired.
	private ZonedDateTime refreshTokenExpirationDate;							//Refresh token expiration date
	
	/**
	 * Only setters raise this flag. Loading does not, so a freshly loaded account is not dirty.
	 */
	private boolean dirty = false;												//Dirty flag indicate the account needs to be saved.
	

	/**
	 * Initializes a new instance of the user account.
	 */
	public UserAccount(PersistentUserAccount source)
	{
		//Initialize the user account.
		this.uuid = source.getUuid();
		// The fields are assigned directly rather than through the setters, so loading does not
		// mark the account dirty. A null source fails here.
		this.email = source.getEmail();
		this.firstName = source.getFirstName();
		this.lastName = source.getLastName();
		this.authorizationToken = source.getAuthorizationToken();
		this.authorizationTokenExpirationDate = source.getAuthorizationTokenExpirationDate();
		this.refreshToken = source.getRefreshToken();
		this.refreshTokenExpirationDate = source.getRefreshTokenExpirationDate();
	}
	
	/**
	 * Gets the dirty flag (indicate the account needs to be saved)
	 * @return the dirty flag
	 */
	public boolean isDirty()
	{
		return this.dirty;
	}
	
	/**
	 * Clears the dirty flag, when the content has been saved.
	 */
	public void clearDirty()
	{
		// This only lowers the flag; nothing is saved here.
		this.dirty = false;
	}
	
	/**
	 * Gets the unique identifier of the user account.
	 * @return the unique identifier of the user account.
	 */
	public UUID getUuid()
	{
		return this.uuid;
	}
	
	/**
	 * Gets the user account email address.
	 * @return the user account email address.
	 */
	public String getEmail()
	{
		return this.email;
	}
	
	/**
	 * Sets the user account email address.
	 * @parameter value the user account email address.
	 */
	public void setEmail(String value)
	{
		//Update the value.
		this.email = value;
		// Every call marks the account dirty, even when the value is unchanged.
		this.dirty = true;
	}
	
	/**
	 * Gets the first name of the user 
	 * @return the first name of the user.
	 */
	public String getFirstName()
	{
		return this.firstName;
	}
	
	/**
	 * Sets the first name of the user.
	 * @parameter value the first name of the user.
	 */
	public void setFirstName(String value)
	{
		//Update the value.
		this.firstName = value;
		this.dirty = true;
	}
	
	/**
	 * Gets the last name of the user.
	 * @return the last name of the user.
	 */
	public String getLastName()
	{
		return this.lastName;
	}
	
	/**
	 * Sets the last name of the user.
	 * @parameter value the last name of the user.
	 */
	public void setLastName(String value)
	{
		//Update the value.
		this.lastName = value;
		this.dirty = true;
	}
	
	
	/**
	 * Gets the API token.
	 * @return the API token
	 */
	public String getAuthorizationToken()
	{
		return this.authorizationToken;
	}
	
	/**
	 * Sets the API token.
	 * @param value The API token.
	 */
	protected void setAuthorizationToken(String value)
	{
		// The token setters are protected, so only classes in this package and subclasses can
		// change the tokens.
		this.authorizationToken = value;
		this.dirty = true;
	}
	
	/**
	 * Gets the API token expiration date.
	 * @return the API token expiration date
	 */
	public ZonedDateTime getAuthorizationTokenExpirationDate()
	{
		return this.authorizationTokenExpirationDate;
	}
	
	/**
	 * Sets the API token expiration date.
	 * @param value The API token expiration date.
	 */
	protected void setAuthorizationTokenExpirationDate(ZonedDateTime value)
	{
		this.authorizationTokenExpirationDate = value;
		this.dirty = true;
	}
	
	/**
	 * Gets the refresh token.
	 * @return the refresh token
	 */
	public String getRefreshToken()
	{
		return this.refreshToken;
	}
	
	/**
	 * Sets the refresh token.
	 * @param value The refresh token.
	 */
	protected void setRefreshToken(String value)
	{
		this.refreshToken = value;
		this.dirty = true;		
	}
	
	/**
	 * Gets the refresh token expiration date.
	 * @return the refresh token expiration date
	 */
	public ZonedDateTime getRefreshTokenExpirationDate()
	{
		return this.refreshTokenExpirationDate;
	}
	
	/**
	 * Sets the refresh token expiration date.
	 * @param value The refresh token expiration date.
	 */
	protected void setRefreshTokenExpirationDate(ZonedDateTime value)
	{
		this.refreshTokenExpirationDate = value;
		this.dirty = true;		
	}
	
}
