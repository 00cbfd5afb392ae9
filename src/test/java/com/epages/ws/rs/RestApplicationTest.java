/*
 * Runs the library end to end through JerseyTest. configure builds the example application from
 * Guice and adds InstanceResource through the resource-instance key, and the client gets multipart
 * support. Each test sends real requests through the test container and checks status, body or
 * headers, so one test covers the whole chain of filters, converters, exception mappers and
 * communication logging. The helpers get and assertAnswer prefix paths with example/ and compare
 * status and body together. The last test builds its own injector from RestPlugin alone to check
 * the converter bindings and their round trips.
 */
package com.epages.ws.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.epages.plugin.AbstractPlugin;
import com.epages.ws.rs.example.ExampleServer;
import com.epages.ws.rs.log.CommunicationLog;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.inject.Guice;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Link;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.media.multipart.file.StreamDataBodyPart;
import org.glassfish.jersey.test.JerseyTest;
import org.junit.Test;
import org.springframework.core.convert.converter.Converter;

/**
 * The jobs of the library, through the example's application, served in memory.
 */
public class RestApplicationTest extends JerseyTest {

    /**
     * A resource bound as an instance; its annotation names no logger.
     */
    @Path("instance")
    @CommunicationLog(printEntity = false)
    public static class InstanceResource {
        /**
         * Has no name in its CommunicationLog annotation, so its records carry the root logger
         * name, as record 4 of logsCommunicationPerResource expects.
         */
        @GET
        public String get() {
            return "instance";
        }
    }

    /**
     * Held, so that the logger and its handler stay.
     */
    private final Logger communicationLog = Logger.getLogger(CommunicationLog.ROOT_LEVEL);

    /**
     * The extra module binds a one-element set under the instance key, so the application serves
     * this object next to the classes bound through bindToJaxRs.
     */
    @Override
    protected Application configure() {
        return ExampleServer.application(binder -> binder.bind(AbstractPlugin.JAX_RS_RESOURCE_INSTANCE_KEY)
                .toInstance(Collections.singleton(new InstanceResource())));
    }

    @Override
    protected void configureClient(ClientConfig config) {
        // Without this feature the client has no writer for the FormDataMultiPart entity sent in
        // readsMultipart.
        config.register(MultiPartFeature.class);
    }

    private Response get(String path) {
        // Callers pass only the sub-path and query under the example resource.
        return client().target(getBaseUri() + "example/" + path).request().get();
    }

    private void assertAnswer(int status, String body, Response response) {
        assertEquals(status, response.getStatus());
        // readEntity consumes the body, so each response can be checked this way only once.
        assertEquals(body, response.readEntity(String.class));
    }

    @Test
    public void servesBoundClassesAndInstances() {
        assertAnswer(200, "Hello you", get("hello?name=you"));
        // Called without the example/ prefix, because InstanceResource sits at the root path
        // instance.
        assertEquals("instance", target("instance").request().get(String.class));
    }

    @Test
    public void convertsCurrency() {
        // Only currency is set, so the other three parameters print as null. An unknown code gives
        // 400, with the converter's message as the body because ParamExceptionMapper returns the
        // cause's message.
        assertAnswer(200, "EUR null null null", get("params?currency=EUR"));
        assertAnswer(400, "Currency-code 'XYZ' does not comply with ISO 4217.", get("params?currency=XYZ"));
    }

    @Test
    public void convertsLocale() {
        assertAnswer(200, "null de_DE null null", get("params?locale=de_DE"));
        // A lowercase country part is rejected, and the expected body starts with the exception
        // class name.
        assertAnswer(400, "java.lang.IllegalArgumentException: Invalid locale format: de_de", get("params?locale=de_de"));
    }

    @Test
    public void convertsDateTimeToUtc() {
        // With no offset the expected result reads the time as UTC, so 10:00 stays 10:00Z.
        assertAnswer(200, "null null 2015-03-01T10:00:00.000Z null", get("params?date=2015-03-01T10:00:00"));
        // %2B encodes the plus, which a query would otherwise decode as a space. The +01:00 offset
        // is applied, so 10:00 becomes 09:00Z.
        assertAnswer(200, "null null 2015-03-01T09:00:00.000Z null", get("params?date=2015-03-01T10:00:00%2B01:00"));
        assertEquals(400, get("params?date=yesterday").getStatus());
    }

    @Test
    public void convertsLocalDateTimeDroppingOffset() {
        // Here the offset is dropped, not applied: 10:00+01:00 stays 10:00, unlike the DateTime
        // case above.
        assertAnswer(200, "null null null 2015-03-01T10:00", get("params?local=2015-03-01T10:00:00%2B01:00"));
        assertEquals(400, get("params?local=yesterday").getStatus());
    }

    @Test
    public void patchesWithJsonPatch() {
        // Two operations. The echoed body keeps their order, joined by a comma.
        String patch = "[{\"op\":\"replace\",\"path\":\"/name\",\"value\":\"x\"},{\"op\":\"remove\",\"path\":\"/tags/0\"}]";
        assertAnswer(200, "replace /name, remove /tags/0", target("example/patch").request()
                .method("PATCH", Entity.entity(patch, MediaType.APPLICATION_JSON_PATCH)));
    }

    @Test
    public void producesVendorMediaType() {
        // The vendor type is sent in Accept. The response type must match it exactly, and the map
        // must come back as a JSON object.
        Response response = target("example/vendor").request(MediaType.APPLICATION_VND_V1_JSON_BASE).get();
        assertEquals(MediaType.APPLICATION_VND_V1_JSON_BASE, response.getMediaType().toString());
        assertEquals("{\"name\":\"example\"}", response.readEntity(String.class));
    }

    @Test
    public void rejectsViolatedConstraint() {
        // A missing name breaks @NotNull on hello's parameter, which the test expects as 400.
        assertEquals(400, get("hello").getStatus());
    }

    @Test
    public void readsMultipart() {
        FormDataMultiPart form = new FormDataMultiPart();
        // The five bytes of hello give the body f.txt 5.
        form.bodyPart(new StreamDataBodyPart("file", new ByteArrayInputStream("hello".getBytes()), "f.txt"));
        assertAnswer(200, "f.txt 5", target("example/upload").request()
                .post(Entity.entity(form, form.getMediaType())));
    }

    @Test
    public void logsCommunicationPerResource() {
        // A thread-safe list, since publish may run on the threads that handle requests.
        List<LogRecord> records = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Records from loggers below this one, such as communication.log.example, reach this
        // handler through java.util.logging parent handlers.
        communicationLog.addHandler(handler);
        try {
            get("params?currency=EUR").close();
            target("example/patch").request().method("PATCH",
                    Entity.entity("[{\"op\":\"remove\",\"path\":\"/tags/0\"}]", MediaType.APPLICATION_JSON_PATCH)).close();
            target("instance").request().get().close();
        } finally {
            // Removed in finally because the logger is shared, and the handler would otherwise
            // keep collecting records in later tests.
            communicationLog.removeHandler(handler);
        }
        // There are two records per exchange, request then response: 0 and 1 for params, 2 and 3
        // for patch, 4 and 5 for instance.
        assertEquals(6, records.size());
        assertEquals("communication.log.example", records.get(0).getLoggerName());
        assertTrue(records.get(1).getMessage().contains("EUR null null null"));
        assertEquals("communication.log.patch", records.get(2).getLoggerName());
        assertTrue(records.get(2).getMessage().contains("PATCH"));
        // printEntity is false for patch, so neither its request record nor its response record
        // holds the patch body.
        assertFalse(records.get(2).getMessage().contains("/tags/0"));
        assertFalse(records.get(3).getMessage().contains("/tags/0"));
        assertEquals("communication.log", records.get(4).getLoggerName());
    }

    @Test
    public void stripsHeadersOfClientErrors() {
        Response response = get("client-error");
        // The resource set X-Internal and X-CLIENT-ERROR on its 400. The test expects both gone
        // while Content-Type remains.
        assertEquals("text/plain", response.getHeaderString("Content-Type"));
        assertNull(response.getHeaderString("X-Internal"));
        assertNull(response.getHeaderString("X-CLIENT-ERROR"));
    }

    @Test
    public void namesApplicationAndVersion() {
        String poweredBy = get("hello?name=you").getHeaderString(EP6Headers.X_POWERED_BY);
        // Accepts the application name, a slash and a dotted number with an optional -SNAPSHOT,
        // such as 1.2 or 1.2.3-SNAPSHOT.
        assertTrue(poweredBy, poweredBy.matches("EPagesJ/\\d+(\\.\\d+)*(-SNAPSHOT)?"));
    }

    @Test
    public void allowsCorsOnlyForOrigin() {
        // An OPTIONS preflight with Origin and Access-Control-Request-Headers. The origin and the
        // requested headers are echoed back along with the fixed list of methods.
        Response preflight = target("example/patch").request().header("Origin", "http://shop.test")
                .header("Access-Control-Request-Headers", "Content-Type").options();
        assertEquals("http://shop.test", preflight.getHeaderString("Access-Control-Allow-Origin"));
        assertEquals("GET, POST, PUT, PATCH, DELETE, OPTIONS", preflight.getHeaderString("Access-Control-Allow-Methods"));
        assertEquals("Content-Type", preflight.getHeaderString("Access-Control-Allow-Headers"));
        // Without an Origin header, no Access-Control-Allow-* header may appear.
        Response plain = get("hello?name=you");
        for (String header : new String[] { "Origin", "Methods", "Headers" }) {
            assertNull(plain.getHeaderString("Access-Control-Allow-" + header));
        }
    }

    @Test
    public void buildsHttpsUrisBehindProxy() {
        // X-Forwarded-Proto https makes the pre-matching HTTPS filter switch the request URI to
        // https before the resource reads it. The request without the header below keeps http.
        assertEquals("https://localhost:9998/example/uri", target("example/uri").request()
                .header(EP6Headers.X_FORWARDED_PROTO, "https").get(String.class));
        assertEquals("http://localhost:9998/example/uri", get("uri").readEntity(String.class));
    }

    @Test
    public void mapsExceptionsToStatus() {
        // Each name picks one branch of ExampleResource.fail and maps to its expected status.
        Map<String, Integer> statuses = ImmutableMap.<String, Integer>builder().put("IOException", 400)
                .put("IllegalArgumentException", 400).put("NoSuchElementException", 404)
                .put("EmptyResultDataAccessException", 404).put("VerifyException", 400).put("NoResultException", 404)
                .put("ForbiddenException", 403).put("ProvisionException", 500).put("DateTimeException", 400).build();
        statuses.forEach((exception, status) -> {
            Response response = get("throw/" + exception);
            assertEquals(exception, (int) status, response.getStatus());
            // The body must contain the thrown message, example plus the exception name, which
            // RestExceptionMapper writes as text/plain.
            assertTrue(exception, response.readEntity(String.class).contains("example " + exception));
        });
    }

    @Test
    public void bindsDataConverters() {
        // Comparing with a fixed set means RestPlugin alone binds exactly these four converters,
        // so binding one more there breaks this assertion.
        Set<Converter<?, ?>> converters = Guice.createInjector(new RestPlugin())
                .getInstance(Key.get(new TypeLiteral<Set<Converter<?, ?>>>() {}));
        assertEquals(ImmutableSet.of(LinkToStringConverter.INSTANCE, StringToLinkConverter.INSTANCE,
                MultiValueMapToMap.INSTANCE, MapToMultiValueMap.INSTANCE), converters);
        Link link = Link.fromUri("http://shop.test/orders?page=2").rel("next").build();
        // Turning a Link into its header string and back must give an equal Link, rel included.
        assertEquals(link, StringToLinkConverter.INSTANCE.convert(LinkToStringConverter.INSTANCE.convert(link)));
        Map<String, Object> map = ImmutableMap.of("page", 2);
        MultivaluedHashMap<String, Object> multi = new MultivaluedHashMap<>();
        multi.add("page", 2);
        // page=2 becomes page mapped to the list [2]. Converting back takes the first value,
        // giving the original map.
        assertEquals(multi, MapToMultiValueMap.INSTANCE.convert(map));
        assertEquals(map, MultiValueMapToMap.INSTANCE.convert(MapToMultiValueMap.INSTANCE.convert(map)));
    }
}
