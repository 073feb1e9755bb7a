/*
 * Declares one operation, dumpDeferred, for remote logger implementations.
 */
package norrolio.common.logger;

public interface IRemoteLogger
{
	void dumpDeferred();
}
