package com.epages.ws.rs.log;

import com.google.common.collect.Maps;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import org.glassfish.jersey.filter.LoggingFilter;

/**
 * Annotation to enable server communication logging.
 * <ul>
 * <li>name (String): If not set, the logger uses the name
 * {@link CommunicationLog#ROOT_LEVEL}. If the name is set, the logger uses the
 * name <code>CommunicationLog.ROOT_LEVEL + "." + name</code>.
 * <li>printEntity (boolean): Prints the entities.</li>
 * </ul>
 */
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface CommunicationLog {

	String ROOT_LEVEL = "communication.log";

	// Default for printEntity. LoggingFilterDynamicFeature also uses it when no annotation is
	// present.
	boolean PRINT_ENTITY = true;

	String name() default ROOT_LEVEL;

	boolean printEntity() default PRINT_ENTITY;

	/**
	 * Factory to create a LoggingFilter instance for a name (string) and the
	 * printEntity (boolean) option. The factory keeps track of those instances
	 * (a named logger).
	 */
	class LoggingFilterFactory {

		/**
		 * Shared by all resources: one filter per name and printEntity pair, so identical settings
		 * reuse the same logger.
		 */
		private final static Map<Key, LoggingContainerFilter> filterMap = Maps.newConcurrentMap();

		public static LoggingContainerFilter get(String name, boolean printEntity) {
			final Key key = new Key(name, printEntity);
			if (filterMap.containsKey(key)) {
				return filterMap.get(key);
			} else {
				// The name selects the java.util.logging logger, so levels are configured by that
				// name, e.g. "communication.log.orders".
				LoggingContainerFilter value = new LoggingContainerFilter(
						new LoggingFilter(Logger.getLogger(name), printEntity));
				filterMap.put(key, value);
				return value;
			}
		}
	}

	/**
	 * Key for mapping annotation entries to the factory's internal hash map.
	 * The internal hash map allows to put in multiple attributes and deliver
	 * them from the map.
	 */
	final class Key {
		/**
		 * Both fields take part in equals and hashCode and together identify one filter.
		 */
		private String name;
		private boolean printEntity;

		Key(String name, boolean printEntity) {
			this.name = name;
			this.printEntity = printEntity;
		}

		@Override
		public int hashCode() {
			// Must stay consistent with equals, or the map would not find existing filters.
			return Objects.hash(name, printEntity);
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null || getClass() != obj.getClass())
				return false;

			return Objects.equals(name, ((Key) obj).name)
					&& Objects.equals(printEntity, ((Key) obj).printEntity);

		}
	}
}
