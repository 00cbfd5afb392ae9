package com.epages.ws.rs;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Provider;

/**
 * A {@link ContainerRequestFilter} for requests that a proxy took over SSL: when one of the proxy
 * headers says so, the request's URIs get the scheme https, and so does every URI built from them.
 */
@PreMatching
@Provider
final class HttpsContainerRequestFilter implements ContainerRequestFilter {

	private static final List<String> SSL_HEADERS = Arrays.asList(EP6Headers.X_FORWARDED_PROTO,
			EP6Headers.X_FORWARDED_SSL, EP6Headers.FRONT_END_HTTPS, EP6Headers.X_EPAGES_NEEDS_SSL);

	private static final List<String> SSL_VALUES = Arrays.asList("https", "on", "true");

	@Override
	public void filter(ContainerRequestContext requestContext) throws IOException {
		for (String header : SSL_HEADERS) {
			String value = requestContext.getHeaderString(header);
			if (value != null && SSL_VALUES.contains(value.toLowerCase())) {
				UriInfo uriInfo = requestContext.getUriInfo();
				requestContext.setRequestUri(uriInfo.getBaseUriBuilder().scheme("https").build(),
						uriInfo.getRequestUriBuilder().scheme("https").build());
				return;
			}
		}
	}
}
