/*
 * Finds this machine's host name and caches it in a static field: network lookup first, then
 * COMPUTERNAME, then HOSTNAME environment variables, else localhost.
 */
package com.calvoza.commander.client.core.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostnameUtils
{
	private static String HOSTNAME = null;
	
	public static final String getHostName()
	{
		if (HOSTNAME != null)
		{
			return HOSTNAME;
		}
		
		try
		{
			String result = InetAddress.getLocalHost().getHostName();
			
			result = result != null ? result.trim() : null;
			
			if (result != null && !result.isEmpty())
			{
				HOSTNAME = result;
				return result;
			}
		}
		catch (UnknownHostException e)
		{
		}
		
		// Reached when the lookup throws or yields a blank name; an environment value is cached
		// even if it trims to empty.
		String result = System.getenv("COMPUTERNAME");
		
		if (result != null)
		{
			result = result != null ? result.trim() : null;
			HOSTNAME = result;
			return result;
		}
		
		result = System.getenv("HOSTNAME");
		
		if (result != null)
		{
			result = result != null ? result.trim() : null;
			HOSTNAME = result;
			return result;
		}
		
		HOSTNAME = "localhost";
		return HOSTNAME;
	}
	
}
