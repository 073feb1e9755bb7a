/*
 * Signals a service older than required, carrying the minimum version in its message and field.
 */
package norrolio.gameconsole.services;

public class IncompatibleServiceVersionException extends Exception {

    private int mMinVersion;

    public IncompatibleServiceVersionException(int minVersion) {

        super("Service version too old, minimal required version is "+minVersion);

        mMinVersion = minVersion;
    }
}
