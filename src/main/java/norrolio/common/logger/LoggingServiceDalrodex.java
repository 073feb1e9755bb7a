package norrolio.common.logger;

/**
 * Empty subclass so Dalrodex can declare its own service entry.
 */
public class LoggingServiceDalrodex extends LoggingService
{
}
