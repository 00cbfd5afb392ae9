/*
 * Adds vendor media type strings to the JAX-RS MediaType constants it inherits.
 */
package com.epages.ws.rs;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

public class MediaType extends javax.ws.rs.core.MediaType {

    public static final String APPLICATION_JSON_PATCH = "application/json-patch+json";

    public static final String APPLICATION_VND_V1_JSON_BASE = "application/vnd.epages.v1+json";

    /**
     * A comma-separated pair of media types: the vendor JSON type followed by plain
     * application/json.
     */
    public static final String APPLICATION_VND_V1_JSON = APPLICATION_VND_V1_JSON_BASE + ", " + APPLICATION_JSON;

    public static final String APPLICATION_VND_V1_CSV_BASE = "application/vnd.epages.v1+csv";

    public static final javax.ws.rs.core.MediaType TEXT_CSV_TYPE =  new javax.ws.rs.core.MediaType("text", "csv");

    public static final String APPLICATION_VND_V1_CSV = APPLICATION_VND_V1_CSV_BASE + ", text/csv";

    /**
     * Holds two entries: the vendor JSON base type and the combined CSV string from
     * APPLICATION_VND_V1_CSV.
     */
    public static final Collection<String> API_VERSIONS = ImmutableSet.of(APPLICATION_VND_V1_JSON_BASE, APPLICATION_VND_V1_CSV);
}
