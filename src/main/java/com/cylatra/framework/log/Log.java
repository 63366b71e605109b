/*
 * Sends info-level messages to one shared java.util.logging logger through a static method.
 */
package com.cylatra.framework.log;

import java.util.logging.Logger;

/**
 * Application log, written through java.util.logging.
 */
public class Log {

 private static final Logger LOGGER = Logger.getLogger("com.cylatra.framework");

 public static void info(String message) {
  LOGGER.info(message);
 }

}
