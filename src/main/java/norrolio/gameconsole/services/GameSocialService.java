/*
 * Adapts the Binder interface IGameSocialServiceAndroid to IGameSocialService. It forwards badge
 * checks, game UID updates and coin balance queries, and turns each RemoteException into a
 * ServiceException. Instances come only from the static adapt factory, which rejects a null
 * delegate before storing it.
 */
package norrolio.gameconsole.services;

import android.os.RemoteException;

public class GameSocialService implements IGameSocialService {

    /**
     * Assigned only in adapt, so every forwarding method can dereference it without a null check.
     */
    private IGameSocialServiceAndroid mAndroidSocialService;

    @Override
    public boolean isBadgeUnlocked(String badgeName) throws ServiceException {
        try {
            return mAndroidSocialService.isBadgeUnlocked(badgeName);
        } catch (RemoteException e) {
            // Only the message text carries over; the RemoteException is not attached as a cause,
            // so its type and stack trace are lost here.
            throw new ServiceException(e.getMessage());
        }
    }

    @Override
    public void setGameUID(String guid) throws ServiceException {
        try {
            mAndroidSocialService.setGameUID(guid);
        } catch (RemoteException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    @Override
    public int queryCoinBalance() throws ServiceException {
        try {
            return mAndroidSocialService.queryCoinBalance();
        } catch (RemoteException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * Package-private factory and the only place the delegate is set.
     */
    static IGameSocialService adapt(IGameSocialServiceAndroid androidSocialService){
        if (androidSocialService == null){
            throw new IllegalArgumentException("androidSocialService cannot be null!");
        }
        GameSocialService socialService = new GameSocialService();

        socialService.mAndroidSocialService = androidSocialService;

        return socialService;
    }


}
