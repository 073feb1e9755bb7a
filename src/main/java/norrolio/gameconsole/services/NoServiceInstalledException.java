/*
 * Thrown when no social service is installed; fixed message.
 */
package norrolio.gameconsole.services;

public class NoServiceInstalledException extends Exception {

    public NoServiceInstalledException() {
        super("No social service is installed");
    }
}
