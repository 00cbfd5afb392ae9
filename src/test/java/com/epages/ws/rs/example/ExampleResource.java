/*
 * Gives the tests one endpoint per job of the library: query parameter conversion, JSON Patch,
 * vendor media type, bean validation, multipart upload, exception mapping, client error headers
 * and URI scheme. Each method returns a string or map that shows the result of its job, so tests
 * can compare bodies directly. The class has no fields, so no state is kept between requests.
 */
package com.epages.ws.rs.example;

import com.epages.ws.rs.MediaType;
import com.epages.ws.rs.log.CommunicationLog;
import com.epages.ws.rs.patch.JsonPatch;
import com.epages.ws.rs.patch.PATCH;
import com.google.common.base.VerifyException;
import com.google.common.io.ByteStreams;
import com.google.inject.ProvisionException;

import java.io.IOException;
import java.io.InputStream;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import javax.persistence.NoResultException;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.ForbiddenException;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.joda.time.DateTime;
import org.springframework.dao.EmptyResultDataAccessException;

/**
 * Example resource, the part of a module of the server: each method reaches one job of the library.
 * Its communication is logged under "communication.log.example".
 */
@Path("example")
@CommunicationLog(name = "example")
public class ExampleResource {

    @GET
    @Path("params")
    public String params(@QueryParam("currency") Currency currency, @QueryParam("locale") Locale locale,
            @QueryParam("date") DateTime date, @QueryParam("local") LocalDateTime local) {
        // Concatenation prints null for each parameter missing from the query. With only
        // currency=EUR the result is EUR null null null.
        return currency + " " + locale + " " + date + " " + local;
    }

    /**
     * Logged under "communication.log.patch", without bodies.
     */
    @PATCH
    @Path("patch")
    @Consumes(MediaType.APPLICATION_JSON_PATCH)
    @CommunicationLog(name = "patch", printEntity = false)
    public String patch(JsonPatch patch) {
        // Only op and path of each operation are echoed, in order, so from and value never show.
        return patch.stream().map(operation -> operation.getOp() + " " + operation.getPath())
                .collect(Collectors.joining(", "));
    }

    @GET
    @Path("vendor")
    @Produces(MediaType.APPLICATION_VND_V1_JSON)
    public Map<String, String> vendor() {
        // A one-entry map, which the test expects back as a JSON object under the vendor type.
        return Collections.singletonMap("name", "example");
    }

    @GET
    @Path("hello")
    public String hello(@NotNull @QueryParam("name") String name) {
        // The test expects a request without name to get 400 from the @NotNull check.
        return "Hello " + name;
    }

    @POST
    @Path("upload")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public String upload(@FormDataParam("file") InputStream file,
            @FormDataParam("file") FormDataContentDisposition disposition) throws IOException {
        // Reads the whole stream to count its bytes, so a five-byte f.txt gives f.txt 5.
        return disposition.getFileName() + " " + ByteStreams.toByteArray(file).length;
    }

    @GET
    @Path("throw/{exception}")
    public String fail(@PathParam("exception") String exception) throws IOException {
        // Every exception carries this message so tests can find it in the mapped body.
        String message = "example " + exception;
        switch (exception) {
        case "IOException": throw new IOException(message);
        case "IllegalArgumentException": throw new IllegalArgumentException(message);
        // The 1 is the expected result size that this Spring exception takes as its second
        // argument.
        case "EmptyResultDataAccessException": throw new EmptyResultDataAccessException(message, 1);
        case "VerifyException": throw new VerifyException(message);
        case "NoResultException": throw new NoResultException(message);
        case "ForbiddenException": throw new ForbiddenException(message);
        case "ProvisionException": throw new ProvisionException(message);
        case "DateTimeException": throw new DateTimeException(message);
        // Any other name, NoSuchElementException included, ends here and is answered with 404 by
        // NoSuchElementExceptionMapper.
        default: throw new NoSuchElementException(message);
        }
    }

    @GET
    @Path("client-error")
    public Response clientError() {
        // A 400 carrying two extra headers, so tests can check which headers reach the client.
        return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_PLAIN_TYPE)
                .header("X-CLIENT-ERROR", "true").header("X-Internal", "secret").entity("bad input")
                .build();
    }

    @GET
    @Path("uri")
    public String uri(@Context UriInfo uriInfo) {
        // Returns the request URI as the resource sees it, which shows any scheme change made by a
        // pre-matching filter.
        return uriInfo.getRequestUri().toString();
    }
}
