package norrolio.common.logger;

/**
 * Empty subclass giving Dalrodex its own receiver entry.
 */
public class OnLogAlarmReceiverDalrodex extends OnLogAlarmReceiver
{
}
