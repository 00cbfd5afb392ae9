package com.epages.ws.rs;

import javax.ws.rs.core.Link;

import org.springframework.core.convert.converter.Converter;

/**
 * Data converter from a Link's header form to the Link.
 */
enum StringToLinkConverter implements Converter<String, Link> {

    INSTANCE;

    @Override
    public Link convert(String link) {
        return Link.valueOf(link);
    }
}
