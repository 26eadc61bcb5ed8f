/*
 * Holds the connection settings and credentials for one remote API server, along with a single
 * pooled Apache HttpClient that is built once in each constructor. Callers read getBaseUrl or
 * getPFBaseUrl to form request addresses and send requests through getClient. getAuthorization
 * turns the stored credentials into a Basic credential string. The timeout setters change the
 * shared client's parameters in place.
 */
package com.obvelor.lisa.invoke.client;

import java.io.UnsupportedEncodingException;

import javax.xml.bind.DatatypeConverter;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;

public class LisaInvokeClient {
	
	private String userName;
	private String password;
	
	private String protocol;
	private String hostName;
	private int port;
	
	/**
	 * Changing the protocol or credentials later does not rebuild this client; only the URL and
	 * authorization getters see the new values.
	 */
	private DefaultHttpClient client = null;

	
	public LisaInvokeClient()
	{
		this.userName = null;
		this.password = null;
		
		this.protocol = "http";
		this.hostName = "localhost";
		this.port = 1505;
		
		init();
	}
	
	public LisaInvokeClient(String protocol, String userName, String password, String hostName, int port)
	{
		this.protocol = protocol;
		this.userName = userName;
		this.password = password;
		this.hostName = hostName;
		this.port = port;
		
		init();
	}
	
	private void init()
	{
		// A thread-safe connection manager lets this one client be used by several threads at
		// once.
		ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager();
		
		client = new DefaultHttpClient(connectionManager);
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAuthorization()
	{
		String authorization = null;
		
		// If either credential is null or empty, the method returns null rather than a partial
		// credential.
		if (userName == null || userName.isEmpty() || password == null || password.isEmpty())
		{
			//do nothing
		}
		else
		{
			try {
				// For example, user "a" and password "b" encode "a:b" as "YTpi", which gives
				// "Basic YTpi".
				String value =  DatatypeConverter.printBase64Binary((userName + ":" + password).getBytes("UTF-8"));
			
				authorization = "Basic " + value;
			} catch (UnsupportedEncodingException e) {
				// Every JVM must support UTF-8, so this branch is not expected to run; if it did,
				// the method would return null.
				e.printStackTrace();
			}
		}
		
		return authorization;
	}
	
	public DefaultHttpClient getClient() {
		return client;
	}
	
	/**
	 * The value is in milliseconds and applies to later connection attempts on the shared client.
	 */
	public void setConnectionTimeout(int millseconds)
	{
		if (client != null)
		{
			HttpConnectionParams.setConnectionTimeout(client.getParams(), millseconds);
		}
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * This sets the socket read timeout, in milliseconds, on the same shared client parameters.
	 */
	public void setSocketTimeout(int millseconds)
	{
		if (client != null)
		{
			HttpConnectionParams.setSoTimeout(client.getParams(), millseconds);
		}
	}
	
	public String getBaseUrl()
	{
		StringBuilder baseUrl = new StringBuilder(128);
		baseUrl.append(protocol)
			   .append("://")
			   .append(hostName)
			   .append(":")
			   .append(port)
			   .append("/api/Dcm");
		return baseUrl.toString();
	}
	
	/**
	 * It uses the same protocol, host and port as getBaseUrl and differs only in the
	 * /api/Pathfinder path.
	 */
	public String getPFBaseUrl()
	{
		StringBuilder baseUrl = new StringBuilder(128);
		baseUrl.append(protocol)
			   .append("://")
			   .append(hostName)
			   .append(":")
			   .append(port)
			   .append("/api/Pathfinder");
		return baseUrl.toString();
	}
	
	/**
	 * Only space becomes %20 and slash becomes %2F, so "a b/c" becomes "a%20b%2Fc" and fits in one
	 * path segment; "%" and all other characters pass through unchanged. A null source throws a
	 * NullPointerException.
	 */
	public static String escapeSpecialChar(String source)
	{
		StringBuilder builder = new StringBuilder(source.length() * 2);
		
		for (int i = 0; i < source.length(); i++)
		{	
			char ch = source.charAt(i);
			
			if (ch == ' ')
				builder.append("%20");
			else if (ch == '/')
				builder.append("%2F");
			else
				builder.append(ch);
		}
		
		return builder.toString();
	}
	
}
