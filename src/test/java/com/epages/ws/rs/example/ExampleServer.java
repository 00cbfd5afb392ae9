package com.epages.ws.rs.example;

import com.epages.plugin.AbstractPlugin;
import com.epages.ws.rs.RestApplication;
import com.epages.ws.rs.RestPlugin;
import com.epages.ws.rs.ext.ErrorHandlingPlugin;
import com.google.inject.Guice;
import com.google.inject.Module;
import com.google.inject.util.Modules;

import java.net.URI;

import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;

/**
 * Example host: does the server's part, creating the injector from the plugins, taking the
 * RestApplication from it and serving it with Grizzly on http://localhost:PORT/ (PORT is the first
 * argument, else the system property "port", else 8080).
 */
public final class ExampleServer {

    /**
     * The module of the example: binds its resource like any module of the server.
     */
    static final class ExamplePlugin extends AbstractPlugin {

        @Override
        protected void configure() {
            bindToJaxRs(ExampleResource.class);
        }
    }

    /**
     * The application of RestPlugin, ErrorHandlingPlugin, ExamplePlugin and the given modules.
     */
    public static RestApplication application(Module... modules) {
        return Guice.createInjector(new RestPlugin(), new ErrorHandlingPlugin(), new ExamplePlugin(),
                Modules.combine(modules)).getInstance(RestApplication.class);
    }

    public static void main(String[] args) throws InterruptedException {
        String port = args.length > 0 ? args[0] : System.getProperty("port", "8080");
        URI uri = URI.create("http://localhost:" + port + "/");
        GrizzlyHttpServerFactory.createHttpServer(uri, application());
        System.out.println("Serving " + uri + "example, stop with Ctrl-C");
        Thread.currentThread().join();
    }
}
