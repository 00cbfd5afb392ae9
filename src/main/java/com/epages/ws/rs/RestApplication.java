/*
 * Jersey application configuration whose resources come from a Guice injector. The constructor
 * registers the bound resource classes and, when they are bound, resource instances.
 */
package com.epages.ws.rs;

import com.epages.plugin.AbstractPlugin;
import com.google.inject.Injector;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

import org.glassfish.jersey.server.ResourceConfig;

public class RestApplication extends ResourceConfig {

    static {
        // Runs once at class load, before any instance exists, and both settings are JVM-wide. The
        // system property lets restricted headers be set on HttpURLConnection requests.
        Logger.getLogger("org.glassfish.jersey").setLevel(Level.CONFIG);
        // allow setting restricted headers such as 'Host', 'Connection', 'Origin'
        System.setProperty("sun.net.http.allowRestrictedHeaders", Boolean.TRUE.toString());
    }

    @Inject
    public RestApplication(Injector injector) {
        setApplicationName("EPagesJ");
        registerClasses(injector.getInstance(AbstractPlugin.JAX_RS_RESOURCE_CLASSES_KEY));
        // The instance set is optional, so it is looked up only when a binding for its key exists.
        if (injector.getExistingBinding(AbstractPlugin.JAX_RS_RESOURCE_INSTANCE_KEY) != null) {
            registerInstances(injector.getInstance(AbstractPlugin.JAX_RS_RESOURCE_INSTANCE_KEY));
        }
    }
}
