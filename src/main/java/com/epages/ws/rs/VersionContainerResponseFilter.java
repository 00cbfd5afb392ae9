/*
 * Adds an X-Powered-By header to every response. The header holds the Jersey application name and
 * a version that is read once from a properties file when the class is loaded. The version is a
 * static field shared by all instances, while the configuration is injected into each instance.
 */
package com.epages.ws.rs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.ResourceConfig;

/**
 * A {@link ContainerResponseFilter} that names the application and the project's version in the
 * X-Powered-By header, e.g. "EPagesJ/1.0.0".
 */
@Provider
final class VersionContainerResponseFilter implements ContainerResponseFilter {

	/**
	 * The project's version, which the build writes into version.properties.
	 */
	private static final String VERSION = readVersion();

	/**
	 * Injected by Jersey. The filter casts it to ResourceConfig, so it needs a runtime whose
	 * configuration is a ResourceConfig.
	 */
	@Context
	private Configuration configuration;

	@Override
	public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
			throws IOException {
		String name = ((ResourceConfig) configuration).getApplicationName();
		responseContext.getHeaders().putSingle(EP6Headers.X_POWERED_BY, name + "/" + VERSION);
	}

	private static String readVersion() {
		// A relative resource name, looked up in this class's package.
		try (InputStream in = VersionContainerResponseFilter.class.getResourceAsStream("version.properties")) {
			Properties properties = new Properties();
			properties.load(in);
			return properties.getProperty("version");
		} catch (IOException e) {
			// Wrapped because a static initializer cannot throw checked exceptions, so a read
			// failure stops the class from initializing.
			throw new UncheckedIOException(e);
		}
	}
}
