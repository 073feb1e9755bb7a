/*
 * Empty subclass that inherits all of OnLogAlarmReceiver's alarm handling.
 */
package norrolio.common.logger;

public class OnLogAlarmReceiverGameProcess extends OnLogAlarmReceiver
{
}
