package LorlaTro.tools;

/**
 * Receives the soft commands of a screen.
 */
public interface CommandListener
{
	/**
	 * Called with the chosen command and the screen it came from.
	 */
	public void commandAction(Command c, Object screen);
}
