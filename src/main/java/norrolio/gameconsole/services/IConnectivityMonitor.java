/*
 * Reports whether the device has a connection and whether it is roaming.
 */
package norrolio.gameconsole.services;

public interface IConnectivityMonitor {
    boolean isConnected();

    boolean isRoaming();
}
