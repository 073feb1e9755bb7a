/*
 * Checked-exception facade over the social service: badge check, game UID, coin balance.
 */
package norrolio.gameconsole.services;

public interface IGameSocialService {

    boolean isBadgeUnlocked(String badgeName) throws ServiceException;

    void setGameUID(String guid) throws ServiceException;

    int queryCoinBalance() throws ServiceException;


}
