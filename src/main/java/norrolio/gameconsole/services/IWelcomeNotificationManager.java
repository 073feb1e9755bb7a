/*
 * Declares checking for, reading and retiring a welcome notification message.
 */
package norrolio.gameconsole.services;

public interface IWelcomeNotificationManager {

    boolean isNewNotificationAvailable();
    boolean checkForNewNotification();
    String getMessage();
    void deprecateMessage();
}
