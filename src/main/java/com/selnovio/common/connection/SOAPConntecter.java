package com.selnovio.common.connection;

import org.ksoap2.serialization.SoapObject;

public class SOAPConntecter {

	/**
	 * Turns the SOAP service's response into the caller's result object.
	 */
	public interface ResultResolver {
		Object resolveResult(SoapObject rest);
	}
}
