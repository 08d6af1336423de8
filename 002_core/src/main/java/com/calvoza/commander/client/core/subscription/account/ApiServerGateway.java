package com.calvoza.commander.client.core.subscription.account;

import com.calvoza.commander.client.core.subscription.account.dto.LicenseResponseDTO;
import com.calvoza.commander.client.core.subscription.account.dto.RefreshRequestDTO;
import com.calvoza.commander.client.core.subscription.account.dto.RefreshResponseDTO;
import com.calvoza.commander.client.core.subscription.account.dto.SigninRequestDTO;
import com.calvoza.commander.client.core.subscription.account.dto.SigninResponseDTO;
import com.calvoza.commander.client.core.subscription.account.dto.StatusResponseDTO;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerAuthenticationFailed;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerAuthenticationStarted;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerAuthenticationSucceed;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerCredentialsRequired;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerExpired;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerLicense;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerMaintenance;
import com.calvoza.commander.client.core.subscription.account.events.AccountEventApiServerUnreachable;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * Talks to the system, sign-in and customer APIs from two background threads. One polls server
 * status. The other drives the session through ApiSessionState and posts account events to the
 * StateMachine.
 */
public class ApiServerGateway {

	/**
	 * Product code for muCommander core
	 */
	private static final String PRODUCT_CODE_CORE = "calvoza.commander";
	/**
	 * Product code for muCommander automation
	 */
	private static final String PRODUCT_CODE_AUTOMATION = "calvoza.commander.automation";
	/**
	 * Product code for muCommander ambiant
	 */
	private static final String PRODUCT_CODE_AMBIANT = "calvoza.commander.ambiant";
	/**
	 * Product code for muCommander XpressNet
	 */
	private static final String PRODUCT_CODE_XPRESSNET = "calvoza.commander.xpressnet";
	/**
	 * Product code for muCommander LocoNet
	 */
	private static final String PRODUCT_CODE_LOCONET = "calvoza.commander.loconet";

	/** Local logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(ApiServerGateway.class);

	/** Web client */
	private RestTemplate restTemplate;

	/** System API URL */
	private String calvozaSystemApiUrl;
	/** Customer API URL */
	private String calvozaCustomerApiUrl;
	/** Signin API URL */
	private String signinApiUrl;
	/** Provided client identifier */
	private String clientIdentifier;
	/** Token for the authorization */
	private String authorizationToken;
	/** Refresh token */
	private String refreshToken;

	/** System state machine */
	private StateMachine stateMachine;

	/** Server polling state */
	private boolean serverRunning = false;
	/** State of the user session */
	private ApiSessionState sessionState = ApiSessionState.UNCHECKED;
	/** Username provided by the user */
	private String userName = null;
	/** Password provided by the user */
	private String password = null;
	/** Synchronization flag for internal server state machines */
	private Object apiServerFlag = new Object();

	/** Thread running the server polling */
	private Thread apiServerConnectionThread = null;
	/** Thread running the user authentication */
	private Thread apiServerSessionThread = null;
	/** Counter for token polling */
	private int tokenPollingCount = 0;

	/**
	 * Polling interval for the server connection state machine, in milliseconds
	 */
	private static final int SERVER_POLLING_INTERVAL = 1000 * 10;
	/** Polling interval for the user session state machine, in milliseconds */
	private static final int STATE_POLLING_INTERVAL = 1000;
	/** Token polling interval, in session check iterations */
	private static final int TOKEN_POLLING_INTERVAL = 60;

	/**
	 * Ctor
	 * 
	 * @param stateMachine
	 */
	public ApiServerGateway(StateMachine stateMachine) {
		this.stateMachine = stateMachine;
	}

	/** Start of the server connector */
	public void start(RestTemplate restTemplate, String calvozaSystemApiUrl, String calvozaCustomerApiUrl, String signinApiUrl, String clientIdentifier, String authorizationToken, String refreshToken) {
		this.restTemplate = restTemplate;
		this.calvozaSystemApiUrl = calvozaSystemApiUrl;
		this.calvozaCustomerApiUrl = calvozaCustomerApiUrl;
		this.signinApiUrl = signinApiUrl;
		this.clientIdentifier = clientIdentifier;
		this.authorizationToken = authorizationToken;
		this.refreshToken = refreshToken;
		LOGGER.debug("Starting customer API connection thread");
		// Both threads read the fields assigned above, so those fields are set before the threads
		// start. The session thread does nothing until the connection thread has seen RUNNING, so
		// both threads are needed.
		apiServerConnectionThread = new Thread(this::serverConnectionLoop);
		apiServerConnectionThread.start();
		LOGGER.debug("Starting customer API authentication thread");
		apiServerSessionThread = new Thread(this::serverSessionLoop);
		apiServerSessionThread.start();
	}

	/**
	 * Stop of the server adapter
	 */
	public void stop() {
		// Interrupting ends each loop after its current request or wait. Each loop also clears its
		// own thread field on exit, so calling stop twice does nothing more.
		if (apiServerConnectionThread != null) {
			apiServerConnectionThread.interrupt();
			apiServerConnectionThread = null;
		}
		if (apiServerSessionThread != null) {
			apiServerSessionThread.interrupt();
			apiServerSessionThread = null;
		}
	}

	/**
	 * Performs login
	 * 
	 * @param userName
	 * @param password
	 */
	public void login(String userName, String password) {
		synchronized (apiServerFlag) {
			// Credentials are accepted only while the session is asking for them. In any other
			// state the call is ignored, including a second login before the first attempt has
			// run.
			if (sessionState == ApiSessionState.CREDENTIALS_REQUIRED) {
				this.userName = userName;
				this.password = password;
				sessionState = ApiSessionState.CREDENTIALS_PROVIDED;
				// Wakes the session thread so authentication starts at once instead of after the
				// one-second wait.
				apiServerFlag.notify();
			}
		}
	}

	/**
	 * Dismiss current credentials on logout
	 */
	public void logout() {
		// Stored tokens are kept; only the user credentials and the state are dropped. The notify
		// makes the session thread post the credentials-required event right away.
		resetCredentials();
		synchronized (apiServerFlag) {
			apiServerFlag.notify();
		}
	}

	/**
	 * Reset credentials up to next authentication
	 */
	private void resetCredentials() {
		synchronized (apiServerFlag) {
			// A zero counter makes the next LOGGED_ON pass fetch the license immediately.
			tokenPollingCount = 0;
			userName = null;
			password = null;
			sessionState = ApiSessionState.CREDENTIALS_REQUIRED;
		}
	}

	/**
	 * Main polling loop for the API server
	 */
	private void serverConnectionLoop() {
		LOGGER.debug("Starting to poll API server connection");
		// One status request every 10 s. An interrupt during the sleep is re-flagged so the while
		// test ends the loop.
		while (!Thread.interrupted()) {
			try {
				doPollServer();
				Thread.sleep(SERVER_POLLING_INTERVAL);
			} catch (InterruptedException e) {
				// Restore the interrupt flag so the loop ends
				LOGGER.debug("Interrupted while polling API server connection");
				Thread.currentThread().interrupt();
			}
		}
		LOGGER.debug("Stopping API server polling loop");
		apiServerConnectionThread = null;
	}

	/**
	 * Do polling the central server
	 */
	private void doPollServer() {
		try {
			LOGGER.trace("Polling System API server");
			// Poll connection API
			URI uri = new URI(calvozaSystemApiUrl + "/status");
			ResponseEntity<StatusResponseDTO> response = restTemplate.getForEntity(uri, StatusResponseDTO.class);
			LOGGER.trace("Server response {}", response.getStatusCode());
			if (response.getStatusCode().is2xxSuccessful()) {
				// Successfully reached server
				// Check status
				LOGGER.trace("Successfully reached server");
				// Only RUNNING enables session checks. UNKNOWN and MAINTENANCE stop them without
				// touching sessionState, so the session resumes where it was once the server runs
				// again. A null body throws and is reported as unreachable below.
				switch (response.getBody().getState()) {
				case UNKNOWN:
					// Server unreachable
					serverRunning = false;
					stateMachine.postEvent(new AccountEventApiServerUnreachable());
					break;
				case MAINTENANCE:
					// Server in maintenance
					serverRunning = false;
					stateMachine.postEvent(new AccountEventApiServerMaintenance());
					break;
				case RUNNING:
					// Server up and running
					serverRunning = true;
					// Notify server flag to start server check
					synchronized (apiServerFlag) {
						// Wakes the session thread so a session check follows a RUNNING status
						// without waiting out the one-second timeout.
						apiServerFlag.notify();
					}
					break;
				default:
					break;
				}
			} else {
				if (response.getStatusCode().is4xxClientError()) {
					// Client error
					stateMachine.postEvent(new AccountEventApiServerCredentialsRequired());
				}
				LOGGER.debug("Invalid server response {}", response.getStatusCode());
			}
		} catch (Exception e) {
			// Any failure, including a malformed URL, is reported as unreachable. serverRunning
			// keeps its previous value here.
			LOGGER.error("Failed to reach central server", e);
			stateMachine.postEvent(new AccountEventApiServerUnreachable());
		}
	}

	/**
	 * Main polling logic for the authentication
	 */
	private void serverSessionLoop() {
		LOGGER.debug("Starting to check API server session");
		while (!Thread.interrupted()) {
			// The session is checked only while the last status poll said RUNNING; otherwise the
			// loop just waits.
			if (serverRunning) {
				doServerSessionCheck();
			}
			try {
				synchronized (apiServerFlag) {
					// Returns after 1 s, or earlier when login, logout or a RUNNING status poll
					// notifies.
					apiServerFlag.wait(STATE_POLLING_INTERVAL);
				}
			} catch (InterruptedException e) {
				LOGGER.debug("Interrupted while waiting for session");
				// Restore the interrupt flag so the loop ends
				Thread.currentThread().interrupt();
			}
		}
		LOGGER.debug("Stopping API server session loop");
		apiServerSessionThread = null;
	}

	/**
	 * Do the logic for user session check
	 */
	private void doServerSessionCheck() {
		// One step per pass. CREDENTIALS_REQUIRED reposts its event on every pass until login() is
		// called. AUTHENTICATING has no case because doAuthenticate always leaves it before
		// returning.
		switch (sessionState) {
		case UNCHECKED:
			// Unchecked session state, try to refresh
			doRefreshAuthorizationToken();
			break;
		case CREDENTIALS_REQUIRED:
			// Credentials required, forward event
			stateMachine.postEvent(new AccountEventApiServerCredentialsRequired());
			break;
		case CREDENTIALS_PROVIDED:
			// Credentials provided, try to login
			doAuthenticate();
			break;
		case LOGGED_ON:
			// Logged on, retrieve license
			doLicenseCheck();
			break;
		default:
			break;
		}
	}

	/**
	 * Do authentication on the authorization server
	 */
	private void doAuthenticate() {
		// Reached when login() was called with a null argument. This is treated as a failed
		// attempt and credentials are asked for again.
		if (password == null || userName == null) {
			// No credentials yet, wait
			LOGGER.trace("No credentials, waiting for them");
			stateMachine.postEvent(new AccountEventApiServerAuthenticationFailed());
			resetCredentials();
		} else {
			// Set authentication as started
			sessionState = ApiSessionState.AUTHENTICATING;
			stateMachine.postEvent(new AccountEventApiServerAuthenticationStarted());
			// Perform authentication to the API server
			LOGGER.debug("Trying to authenticate against authorization server");
			try {
				// First get token
				List<String> scopes = new ArrayList<>();
				scopes.add("AUTH");
				scopes.add("COMMANDER");
				URI uri = new URI(signinApiUrl + "/extension/signin");
				SigninRequestDTO form = new SigninRequestDTO(userName, password, clientIdentifier, scopes);
				ResponseEntity<SigninResponseDTO> response = restTemplate.postForEntity(uri, form, SigninResponseDTO.class);
				LOGGER.debug("Server response {}", response.getStatusCode());
				// HttpStatus.valueOf throws for codes it does not know. That lands in the catch
				// block and is reported as unreachable.
				switch (HttpStatus.valueOf(response.getStatusCode().value())) {
				case OK:
					// OK, user is authorized
					LOGGER.info("Successfully logged in");
					// Decode response
					SigninResponseDTO result = response.getBody();
					sessionState = ApiSessionState.LOGGED_ON;
					stateMachine.postEvent(new AccountEventApiServerAuthenticationSucceed(result.getAccessToken(), result.getAccessTokenExpirationDate(), result.getRefreshToken(), result.getRefreshTokenExpirationDate()));
					// A zero counter with LOGGED_ON makes the very next pass retrieve the license.
					tokenPollingCount = 0;
					break;
				case FORBIDDEN:
					// Authentication failed, wait for credentials
					LOGGER.debug("Invalid credentials");
					stateMachine.postEvent(new AccountEventApiServerAuthenticationFailed());
					resetCredentials();
					break;
				default:
					LOGGER.error("Invalid server response {}", response.getStatusCode());
					stateMachine.postEvent(new AccountEventApiServerUnreachable());
					resetCredentials();
					break;
				}
			} catch (Exception e) {
				// Failed to reach server
				LOGGER.error("Failed to authenticate {}", e.getMessage());
				stateMachine.postEvent(new AccountEventApiServerUnreachable());
				// Every failed attempt clears the username and password, so the user must call
				// login again.
				resetCredentials();
			}
		}
	}

	/**
	 * Do authorization token refresh on the server
	 */
	private void doRefreshAuthorizationToken() {
		// Both tokens come from start(). If either is missing, credentials are requested without
		// any network call.
		if (refreshToken == null || authorizationToken == null) {
			// Token not available, try to reauthenticate
			sessionState = ApiSessionState.CREDENTIALS_REQUIRED;
			stateMachine.postEvent(new AccountEventApiServerCredentialsRequired());
		} else {
			// Perform authentication to the API server
			LOGGER.debug("Trying to refresh authorization token against authorization server");
			try {
				URI uri = new URI(signinApiUrl + "/extension/refresh");
				RefreshRequestDTO form = new RefreshRequestDTO(refreshToken);
				ResponseEntity<RefreshResponseDTO> response = restTemplate.postForEntity(uri, form, RefreshResponseDTO.class);
				LOGGER.debug("Server response {}", response.getStatusCode());
				switch (HttpStatus.valueOf(response.getStatusCode().value())) {
				case OK:
					// OK, user is authorized
					LOGGER.info("Successfully refreshed authorization token");
					// Decode response
					RefreshResponseDTO result = response.getBody();
					sessionState = ApiSessionState.LOGGED_ON;
					stateMachine.postEvent(new AccountEventApiServerAuthenticationSucceed(result.getAccessToken(), result.getAccessTokenExpirationDate(), result.getRefreshToken(), result.getRefreshTokenExpirationDate()));
					tokenPollingCount = 0;
					break;
				case FORBIDDEN:
					// Authentication failed, wait for credentials
					LOGGER.debug("Invalid credentials");
					stateMachine.postEvent(new AccountEventApiServerAuthenticationFailed());
					resetCredentials();
					break;
				default:
					LOGGER.error("Invalid server response {}", response.getStatusCode());
					stateMachine.postEvent(new AccountEventApiServerUnreachable());
					resetCredentials();
					break;
				}
			} catch (Exception e) {
				// Failed to reach server
				LOGGER.error("Failed to authenticate: {}", e.getMessage());
				// A failed refresh request is reported as an authentication failure, not as
				// unreachable as in doAuthenticate.
				stateMachine.postEvent(new AccountEventApiServerAuthenticationFailed());
				resetCredentials();
			}
		}
	}

	/**
	 * Do license checking
	 */
	private void doLicenseCheck() {
		// The license is fetched on the first LOGGED_ON pass and then every 60 passes. The counter
		// cycles 0..59, about 60 s at the 1 s wait, less if notifications wake the thread early.
		if (tokenPollingCount == 0) {
			doRetrieveLicense();
		}
		tokenPollingCount++;
		if (tokenPollingCount == TOKEN_POLLING_INTERVAL) {
			tokenPollingCount = 0;
		}
	}

	/**
	 * Do retrieve the current license
	 */
	private void doRetrieveLicense() {
		try {
			LOGGER.debug("Querying license");
			// Only the core product code is sent; extension entries come back in the same array.
			URI uri = new URI(calvozaCustomerApiUrl + "/licences/current?productCode=" + PRODUCT_CODE_CORE);
			HttpHeaders headers = new HttpHeaders();
			headers.set("Authorization", "Bearer " + authorizationToken);
			HttpEntity<Void> licenseRequest = new HttpEntity<Void>(headers);
			ResponseEntity<LicenseResponseDTO[]> licenseResponse = restTemplate.exchange(uri, HttpMethod.GET, licenseRequest, LicenseResponseDTO[].class);
			switch (HttpStatus.valueOf(licenseResponse.getStatusCode().value())) {
			case OK:
				// OK, user is authorized
				LicenseResponseDTO[] dtos = licenseResponse.getBody();
				if (dtos != null) {
					// Generate license
					License license = buildLicense(dtos);
					if (license != null) {
						stateMachine.postEvent(new AccountEventApiServerLicense(license));
					} else {
						LOGGER.error("No valid license found", licenseResponse.getStatusCode());
						resetCredentials();
						stateMachine.postEvent(new AccountEventApiServerExpired());
					}
				} else {
					LOGGER.error("No valid license found", licenseResponse.getStatusCode());
					resetCredentials();
					stateMachine.postEvent(new AccountEventApiServerExpired());
				}
				break;
			default:
				// Other errors trigger the authentication again
				LOGGER.error("Invalid server response {}", licenseResponse.getStatusCode());
				// Try to refresh token
				doRefreshAuthorizationToken();
				break;
			}
		} catch (HttpClientErrorException e) {
			// A 4xx from the license query is treated as no valid license. Credentials are reset
			// and an expired event is posted.
			LOGGER.error("No valid license found : {}", e.getRawStatusCode());
			resetCredentials();
			stateMachine.postEvent(new AccountEventApiServerExpired());
		} catch (Exception e) {
			LOGGER.error("Failed to authenticate", e);
			resetCredentials();
			stateMachine.postEvent(new AccountEventApiServerUnreachable());
		}
	}
	
	/**
	 * Build fake license
	 * 
	 * @return fake license
	 */
	private License fakeLicense() {
		License result = new License();
		result.setState(LicenseState.VALID);
		result.setDesignation("Development");
		result.setWithCore(true);
		result.setWithXpressNet(true);
		return result;
	}

	/**
	 * Build a license from the list of licences given by the customer API
	 * 
	 * @param dtos
	 * @return license
	 */
	private License buildLicense(LicenseResponseDTO[] dtos) {
		// Starts from the License defaults: EXPIRED, core allowed, major 1. Only entries for that
		// major count, and a later entry overwrites an earlier one with the same product code. An
		// empty array yields the defaults. A null product code throws, which doRetrieveLicense
		// reports as unreachable.
		License result = new License();
		for (LicenseResponseDTO dto : dtos) {
			if (dto.getVersionMajor() == result.getVersionMajor()) {
				// Attach to current major
				if (dto.getProductCode().equals(PRODUCT_CODE_CORE)) {
					result.setDesignation(dto.getDesignation());
					result.setState(dto.getState());
					result.setWithCore(dto.getState() == LicenseState.VALID);
				} else if (dto.getProductCode().equals(PRODUCT_CODE_AUTOMATION)) {
					result.setWithAutomation(dto.getState() == LicenseState.VALID);
				} else if (dto.getProductCode().equals(PRODUCT_CODE_AMBIANT)) {
					result.setWithAmbiant(dto.getState() == LicenseState.VALID);
				} else if (dto.getProductCode().equals(PRODUCT_CODE_XPRESSNET)) {
					result.setWithXpressNet(dto.getState() == LicenseState.VALID);
				} else if (dto.getProductCode().equals(PRODUCT_CODE_LOCONET)) {
					result.setWithLocoNet(dto.getState() == LicenseState.VALID);
				}
			}
		}
		return result;
	}
}
