/*
 * Holds HTTP header names as string constants, and the class is never instantiated.
 */
package com.epages.ws.rs;

public final class EP6Headers {

	public static final String X_EPAGES_NEEDS_SSL = "X-EPAGES-NEEDS-SSL";
	public static final String X_FORWARDED_SSL = "X-FORWARDED-SSL";
	public static final String X_FORWARDED_PROTO = "X-FORWARDED-PROTO";
	public static final String FRONT_END_HTTPS = "FRONT-END-HTTPS";

	public static final String X_POWERED_BY = "X-Powered-By";

    /**
     * Throwing here stops even reflective instantiation.
     */
    private EP6Headers() {
	    throw new AssertionError("No " + this.getClass().getName() + " instances for you!");
	}
}
