package com.epages.ws.rs;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

/**
 * A {@link ContainerResponseFilter} that allows a request's origin the methods of the API and the
 * headers it asks for. A request without Origin header gets no CORS headers.
 */
@Provider
final class CorsContainerResponseFilter implements ContainerResponseFilter {

	@Override
	public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
			throws IOException {
		String origin = requestContext.getHeaderString("Origin");
		if (origin == null) {
			return;
		}
		MultivaluedMap<String, Object> headers = responseContext.getHeaders();
		headers.putSingle("Access-Control-Allow-Origin", origin);
		headers.putSingle("Access-Control-Allow-Methods", "GET, POST, PUT, PATCH, DELETE, OPTIONS");
		String requestHeaders = requestContext.getHeaderString("Access-Control-Request-Headers");
		if (requestHeaders != null) {
			headers.putSingle("Access-Control-Allow-Headers", requestHeaders);
		}
	}
}
