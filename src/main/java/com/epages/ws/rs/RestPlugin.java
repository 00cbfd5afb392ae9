/*
 * Plugin setup that registers this package's JAX-RS features, filters and parameter converters,
 * plus four data converters.
 */
package com.epages.ws.rs;

import com.epages.plugin.AbstractPlugin;
import com.epages.ws.rs.log.LoggingFilterDynamicFeature;

import java.util.Locale;

import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.validation.ValidationFeature;

public class RestPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        // This changes the default locale for the whole JVM, not only for REST requests.
        Locale.setDefault(Locale.US);

        bindToJaxRs(ValidationFeature.class);
        bindToJaxRs(MultiPartFeature.class);
        bindToJaxRs(LoggingFilterDynamicFeature.class);
        bindToJaxRs(VersionContainerResponseFilter.class);
        bindToJaxRs(CorsContainerResponseFilter.class);
        bindToJaxRs(RestClientHeadersResponseFilter.class);
        bindToJaxRs(HttpsContainerRequestFilter.class);

        // Parameter converters for Currency, Locale, Joda DateTime and LocalDateTime. Each returns
        // null from getConverter for other types, so their order does not matter.
        bindToJaxRs(CurrencyConverterProvider.class);
        bindToJaxRs(LocaleConverterProvider.class);
        bindToJaxRs(DateTimeParamConverter.class);
        bindToJaxRs(LocalDateTimeParamConverter.class);

        bindToDataConverter(LinkToStringConverter.INSTANCE);
        bindToDataConverter(StringToLinkConverter.INSTANCE);
        bindToDataConverter(MultiValueMapToMap.INSTANCE);
        bindToDataConverter(MapToMultiValueMap.INSTANCE);
    }
}
