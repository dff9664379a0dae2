/*
 * Empty serializable log record type, read back from the Redis list "bmg:log".
 */
package com.ai.bmg.logger.api;

import java.io.Serializable;

public class BmgLoggerInfo implements Serializable {
}
