package com.epages.plugin;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;

import java.util.Set;

import org.springframework.core.convert.converter.Converter;

/**
 * Guice module of a plugin: binds JAX-RS classes and data converters into the injector's sets.
 */
public abstract class AbstractPlugin extends AbstractModule {

    /**
     * The set of JAX-RS classes (resources and providers) that {@link #bindToJaxRs(Class)} adds to.
     */
    public static final Key<Set<Class<?>>> JAX_RS_RESOURCE_CLASSES_KEY = new Key<Set<Class<?>>>() {};

    /**
     * An optional set of JAX-RS resource instances that a plugin may bind.
     */
    public static final Key<Set<Object>> JAX_RS_RESOURCE_INSTANCE_KEY = new Key<Set<Object>>() {};

    protected void bindToJaxRs(Class<?> jaxRsClass) {
        Multibinder.newSetBinder(binder(), new TypeLiteral<Class<?>>() {}).addBinding().toInstance(jaxRsClass);
    }

    protected void bindToDataConverter(Converter<?, ?> converter) {
        Multibinder.newSetBinder(binder(), new TypeLiteral<Converter<?, ?>>() {}).addBinding().toInstance(converter);
    }
}
