package com.ca.arcflash.ha.vcloudmanager.utilities;

import org.apache.log4j.PropertyConfigurator;

/**
 * Configures log4j from the classpath resource /log4j.properties.
 */
public class LogConfig {

	private static final String LOG4J_PROPERTIES = "/log4j.properties";

	public void configLog4j() {
		// The leading '/' makes getResource look from the classpath root, not this class's
		// package.
		PropertyConfigurator.configure(LogConfig.class.getResource(LOG4J_PROPERTIES));
	}
}
