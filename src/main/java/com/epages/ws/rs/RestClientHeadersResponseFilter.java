package com.epages.ws.rs;

import java.io.IOException;
import java.util.List;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

/**
 * A {@link ContainerResponseFilter} that removes all response headers except
 * Content-Type when the client-error header is present.
 */
@Priority(Integer.MAX_VALUE)
@Provider
final class RestClientHeadersResponseFilter implements ContainerResponseFilter {

	/**
	 * A response that carries this header keeps only its Content-Type.
	 */
	public static final String CLIENT_ERROR = "X-CLIENT-ERROR";

	@Override
	public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
			throws IOException {
		// if Client-Error Header present, remove all headers except Content-Type
		if (responseContext.getHeaders().containsKey(CLIENT_ERROR)) {
			MultivaluedMap<String, Object> headers = responseContext.getHeaders();
			// Content-Type is saved before clearing because clear() removes it too, along with
			// X-CLIENT-ERROR itself.
			List<Object> contentType = headers.get(HttpHeaders.CONTENT_TYPE);
			headers.clear();
			headers.put(HttpHeaders.CONTENT_TYPE, contentType);
		}
	}

}
