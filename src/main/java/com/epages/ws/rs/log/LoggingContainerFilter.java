/*
 * Wraps a Jersey LoggingFilter so that one object serves as request filter, response filter and
 * writer interceptor, forwarding each call unchanged to the delegate.
 */
package com.epages.ws.rs.log;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

import org.glassfish.jersey.filter.LoggingFilter;

/**
 * Delegation filter for server communication logging.
 */
@Priority(Integer.MIN_VALUE)
public class LoggingContainerFilter implements ContainerRequestFilter, ContainerResponseFilter, WriterInterceptor {

	/**
	 * Instances come cached from LoggingFilterFactory, one per logger name and printEntity pair,
	 * so one delegate may serve many resources at once.
	 */
	private final LoggingFilter delegate;

	public LoggingContainerFilter(LoggingFilter delegate) {
		this.delegate = delegate;
	}

	/**
	 * With priority Integer.MIN_VALUE this runs first among request filters, which JAX-RS orders
	 * by ascending priority, and last among response filters, which run in descending order.
	 */
	@Override
	public void filter(ContainerRequestContext context) throws IOException {
		delegate.filter(context);
	}

	@Override
	public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) throws IOException {
		delegate.filter(requestContext, responseContext);
	}

	@Override
	public void aroundWriteTo(WriterInterceptorContext writerInterceptorContext) throws IOException, WebApplicationException {
		delegate.aroundWriteTo(writerInterceptorContext);
	}
}
