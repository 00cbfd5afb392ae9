package com.epages.ws.rs;

import javax.ws.rs.core.Link;

import org.springframework.core.convert.converter.Converter;

/**
 * Data converter from a Link to its header form.
 */
enum LinkToStringConverter implements Converter<Link, String> {

    INSTANCE;

    @Override
    public String convert(Link link) {
        return link.toString();
    }
}
