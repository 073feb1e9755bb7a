/*
 * Checked exception carrying only a message; GameSocialService wraps remote failures in it.
 */
package norrolio.gameconsole.services;

public class ServiceException extends Exception {
    public ServiceException (String message){
        super(message);
    }
}
