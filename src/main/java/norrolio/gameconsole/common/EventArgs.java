package norrolio.gameconsole.common;

/**
 * Base class of the arguments that observables hand to their observers.
 */
public class EventArgs {
}
