/*
 * Servlet filter, picked up as a Spring bean, that answers each request with 502 Bad Gateway while
 * SystemStartup.isReady() is false. Once startup has finished it passes requests on unchanged.
 */
package com.calvoza.commander.client.api;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class SystemStartupFilter implements Filter
{
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException
    {
        // The cast assumes an HTTP servlet container, which the embedded Tomcat provides.
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        // Reject requests until system startup has completed
        if (SystemStartup.isReady() == false)
        {
            // The chain is not called, so no controller runs for requests rejected here.
            httpResponse.sendError(HttpStatus.BAD_GATEWAY.value());
        }
        else
        {
            chain.doFilter(request, httpResponse);
        }
    }
}
