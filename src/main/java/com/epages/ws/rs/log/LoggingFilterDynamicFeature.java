package com.epages.ws.rs.log;

import java.util.function.Function;

import javax.ws.rs.container.DynamicFeature;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.FeatureContext;

/**
 * Adds the server communication logging to selected resources and methods.
 */
public class LoggingFilterDynamicFeature implements DynamicFeature {

	/**
	 * Called once per resource method when the application starts.
	 */
	@Override
	public void configure(ResourceInfo resourceInfo, FeatureContext context) {
		LoggingContainerFilter loggingfilter = getLoggingFilter(resourceInfo);
		// The factory always returns a filter, so every resource method gets one; methods without
		// an annotation log under ROOT_LEVEL.
		if (loggingfilter != null) {
			context.register(loggingfilter);
		}
	}

	/**
	 * Calculates a name and the printEntity option from an annotation block and
	 * returns a LoggingFilter instance.
	 */
	private LoggingContainerFilter getLoggingFilter(ResourceInfo resourceInfo) {
		return CommunicationLog.LoggingFilterFactory.get(getName(resourceInfo), getPrintEntity(resourceInfo));
	}

	/**
	 * Calculates the name of the logger:
	 * <ul>
	 * <li>If no annotation or no name is present then
	 * {@link CommunicationLog#ROOT_LEVEL}.</li>
	 * <li>Otherwise
	 * <code>CommunicationLog.ROOT_LEVEL + "." + name</code>.</li>
	 * </ul>
	 */
	private String getName(ResourceInfo resourceInfo) {
		final StringBuilder builder = new StringBuilder(CommunicationLog.ROOT_LEVEL);
		// For example, @CommunicationLog(name = "orders") gives the logger name
		// "communication.log.orders".
		String name = get(resourceInfo, CommunicationLog::name);
		if (name != null && !name.equals(CommunicationLog.ROOT_LEVEL)) {
			builder.append(".").append(name);
		}
		return builder.toString();
	}

	/**
	 * Get the printEntity-option from the annotation, defaulting to
	 * {@link CommunicationLog#PRINT_ENTITY}.
	 */
	private boolean getPrintEntity(ResourceInfo resourceInfo) {
		// Boxed so that "no annotation" (null) can be told apart from false.
		Boolean result = get(resourceInfo, CommunicationLog::printEntity);
		return result != null ? result.booleanValue() : CommunicationLog.PRINT_ENTITY;
	}

	/**
	 * Accesses the annotation block and applies a function to a annotation
	 * element selector.
	 */
	private <T> T get(ResourceInfo resourceInfo, Function<CommunicationLog, T> function) {

		// The method annotation is checked first and replaces the class annotation completely,
		// including any attributes it leaves at their defaults.
		CommunicationLog annotationMethod = resourceInfo.getResourceMethod().getAnnotation(CommunicationLog.class);
		if (annotationMethod != null) {
			return function.apply(annotationMethod);
		}

		CommunicationLog annotationClass = resourceInfo.getResourceClass().getAnnotation(CommunicationLog.class);
		if (annotationClass != null) {
			return function.apply(annotationClass);
		}
		// Null means neither the method nor its class is annotated.
		return null;
	}
}
