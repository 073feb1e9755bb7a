/*
 * Empty subclass that reuses all of LoggingService's upload and wake-lock behaviour.
 */
package norrolio.common.logger;

public class LoggingServiceGameProcess extends LoggingService
{
}
