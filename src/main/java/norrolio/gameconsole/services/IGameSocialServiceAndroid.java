/*
 * Defines the Binder IPC contract for the game social service: badges, scores, game UID, the exit
 * notice, coins, cloud variables and reading the game UID from an intent. The nested Stub is the
 * receiving side; a service subclasses it, and onTransact decodes each call by its transaction
 * code, runs the abstract method and writes the reply. Proxy is the calling side; each method
 * writes the interface token and its arguments, transacts with the same code, rethrows any remote
 * exception and reads the result. asInterface chooses between an object in the same process and a
 * Proxy. Both sides must agree on codes, argument order and types.
 */
package norrolio.gameconsole.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IGameSocialServiceAndroid extends IInterface {

    /**
     * Abstract because the service methods stay unimplemented; a concrete service extends this
     * class and inherits the dispatch in onTransact.
     */
    abstract class Stub extends Binder implements IGameSocialServiceAndroid {
        /**
         * The proxy writes this string as the interface token on every call, and enforceInterface
         * checks it on arrival. It also answers INTERFACE_TRANSACTION and keys
         * queryLocalInterface, so both ends must use the identical string.
         */
        private static final java.lang.String DESCRIPTOR = "norrolio.gameconsole.services.IGameSocialServiceAndroid";
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and each names one
         * method. Proxy sends a code and onTransact switches on the same number, so renumbering
         * one side alone routes calls to the wrong method.
         */
        static final int TRANSACTION_unlockBadge = 1;
        static final int TRANSACTION_isBadgeUnlocked = 2;
        static final int TRANSACTION_isBadgeEnabled = 3;
        static final int TRANSACTION_submitScore = 4;
        static final int TRANSACTION_getHighScore = 5;
        static final int TRANSACTION_setGameUID = 6;
        static final int TRANSACTION_onGameExit = 7;
        static final int TRANSACTION_earnCoins = 8;
        static final int TRANSACTION_spendCoins = 9;
        static final int TRANSACTION_queryCoinBalance = 10;
        static final int TRANSACTION_getCloudVar = 11;
        static final int TRANSACTION_setCloudVar = 12;
        static final int TRANSACTION_getGameUidFromStartingIntent = 13;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface returns it to
            // callers in the same process, which lets asInterface skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IGameSocialServiceAndroid interface,
         * generating a proxy if needed.
         */
        public static IGameSocialServiceAndroid asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // A non-null match means the binder lives in this process, so the object is returned
            // directly and calls skip parceling; otherwise a Proxy wraps the remote binder.
            android.os.IInterface iin = (android.os.IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IGameSocialServiceAndroid))) {
                return ((IGameSocialServiceAndroid) iin);
            }
            return new Proxy(obj);
        }

        /**
         * Reads the arguments from data in the order the Proxy wrote them, calls the matching
         * abstract method, then writes the no-exception marker followed by any return value.
         * Returns true for every code handled here.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            switch (code) {
                // The framework's descriptor query carries no interface token, so it is answered
                // without enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    result = true;
                    break;

                case TRANSACTION_unlockBadge:
                    // Rejects the call if the leading token differs from DESCRIPTOR, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String badgeId = data.readString();
                    unlockBadge(badgeId);
                    // The no-exception marker must come before any result, because the proxy's
                    // readException consumes it first.
                    reply.writeNoException();
                    result = true;
                    break;

                case TRANSACTION_isBadgeUnlocked:
                    data.enforceInterface(DESCRIPTOR);
                    // Reuses the variable declared in the earlier case, because all cases share
                    // one switch scope and redeclaring badgeId would not compile.
                    badgeId = data.readString();
                    boolean unlocked = isBadgeUnlocked(badgeId);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy reads any
                    // nonzero value as true.
                    reply.writeInt(unlocked ? 1 : 0);
                    result = true;
                    break;
                case TRANSACTION_isBadgeEnabled:
                    data.enforceInterface(DESCRIPTOR);
                    badgeId = data.readString();
                    unlocked = isBadgeEnabled(badgeId);
                    reply.writeNoException();
                    reply.writeInt(unlocked ? 1 : 0);
                    result = true;
                    break;

                case TRANSACTION_submitScore:
                    data.enforceInterface(DESCRIPTOR);
                    // Score is read before game mode, matching the proxy's write order; swapping
                    // them would silently exchange the two values.
                    int score = data.readInt();
                    int gameMode = data.readInt();
                    submitScore(score, gameMode);
                    reply.writeNoException();
                    result = true;
                    break;

                case TRANSACTION_getHighScore:
                    data.enforceInterface(DESCRIPTOR);
                    gameMode = data.readInt();
                    score = getHighScore(gameMode);
                    reply.writeNoException();
                    reply.writeInt(score);
                    result = true;
                    break;
                case TRANSACTION_setGameUID:
                    data.enforceInterface(DESCRIPTOR);
                    String gameUid = data.readString();
                    this.setGameUID(gameUid);
                    reply.writeNoException();
                    result = true;
                    break;
                case TRANSACTION_onGameExit:
                    data.enforceInterface(DESCRIPTOR);
                    this.onGameExit();
                    reply.writeNoException();
                    result = true;
                    break;
                case TRANSACTION_earnCoins:
                    data.enforceInterface(DESCRIPTOR);
                    int coinsAmount = data.readInt();
                    this.earnCoins(coinsAmount);
                    reply.writeNoException();
                    result = true;
                    break;

                case TRANSACTION_spendCoins:
                    data.enforceInterface(DESCRIPTOR);
                    coinsAmount = data.readInt();
                    boolean success = this.spendCoins(coinsAmount);
                    reply.writeNoException();
                    reply.writeInt(success ? 1 : 0);
                    result = true;
                    break;
                case TRANSACTION_queryCoinBalance:
                    data.enforceInterface(DESCRIPTOR);
                    // This call carries no arguments, so only the token is checked before the
                    // balance is computed.
                    int balance = this.queryCoinBalance();
                    reply.writeNoException();
                    reply.writeInt(balance);
                    result = true;
                    break;
                case TRANSACTION_getCloudVar:
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    ParcelableFloatResult varResult = this.getCloudVar(key);
                    reply.writeNoException();
                    // A leading int flags presence. For example, a present result sends 1, the
                    // float and then the status int, while null sends just 0. The proxy reads this
                    // flag before deciding whether to call CREATOR.
                    if (varResult != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value written
                        // into a reply.
                        varResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    result = true;
                    break;
                case TRANSACTION_setCloudVar:
                    data.enforceInterface(DESCRIPTOR);
                    key = data.readString();
                    // The key is read before the float, the same order the proxy writes them.
                    float value = data.readFloat();
                    this.setCloudVar(key, value);
                    reply.writeNoException();
                    result = true;
                    break;
                case TRANSACTION_getGameUidFromStartingIntent:
                    data.enforceInterface(DESCRIPTOR);
                    Intent startingIntent;
                    // Mirrors the proxy's presence flag: nonzero means an Intent follows and is
                    // rebuilt with Intent.CREATOR, and zero means the caller passed null.
                    if ((0 != data.readInt())) {
                        startingIntent = android.content.Intent.CREATOR.createFromParcel(data);
                    } else {
                        startingIntent = null;
                    }
                    String returned = this.getGameUidFromStartingIntent(startingIntent);
                    reply.writeNoException();
                    // writeString accepts null, so a null UID reaches the caller as null.
                    reply.writeString(returned);
                    result = true;
                    break;
                default:
                    // Codes outside this interface go to Binder's own handler, and its result is
                    // returned unchanged.
                    result = super.onTransact(code, data, reply, flags);
            }

            return result;
        }

        /**
         * Proxy for IGameSocialServiceAndroid
         */
        private static class Proxy implements IGameSocialServiceAndroid {
            /**
             * Binder of the remote Stub; every call transacts on it and asBinder hands it back.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void unlockBadge(String badgeId) throws RemoteException {
                // Both parcels come from the framework pool and are recycled in finally, so they
                // are returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first because the Stub's enforceInterface reads it
                    // before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(badgeId);
                    // Flags 0 makes a two-way call, so transact blocks until the remote onTransact
                    // has filled the reply.
                    mRemote.transact(TRANSACTION_unlockBadge, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply; otherwise
                    // it consumes the no-exception marker so that any result can be read next.
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isBadgeUnlocked(String badgeId) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(badgeId);
                    mRemote.transact(TRANSACTION_isBadgeUnlocked, data, reply, 0);
                    reply.readException();
                    // Any nonzero int reads as true, matching the Stub's 1 or 0 encoding.
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isBadgeEnabled(String badgeId) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(badgeId);
                    mRemote.transact(TRANSACTION_isBadgeEnabled, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void submitScore(int score, int gameMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Score is written before game mode, the order in which the Stub reads them.
                    data.writeInt(score);
                    data.writeInt(gameMode);
                    mRemote.transact(TRANSACTION_submitScore, data, reply, 0);
                    // Even a void call reads the reply, so a remote failure surfaces here as an
                    // exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getHighScore(int gameMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int returnValue;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(gameMode);
                    mRemote.transact(TRANSACTION_getHighScore, data, reply, 0);
                    reply.readException();
                    // The int the Stub wrote after the marker is the high score for the given
                    // mode.
                    returnValue = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return returnValue;
            }

            @Override
            public void setGameUID(String gameUid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(gameUid);
                    mRemote.transact(TRANSACTION_setGameUID, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onGameExit() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, because this call has no arguments.
                    mRemote.transact(TRANSACTION_onGameExit, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void earnCoins(int coinsAmount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(coinsAmount);
                    mRemote.transact(TRANSACTION_earnCoins, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean spendCoins(int coinsAmount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(coinsAmount);
                    mRemote.transact(TRANSACTION_spendCoins, data, reply, 0);
                    reply.readException();
                    // True only when the Stub wrote a nonzero int for the spend result.
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int queryCoinBalance() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_queryCoinBalance, data, reply, 0);
                    reply.readException();
                    // The balance comes back as the single int the Stub wrote after the marker.
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public ParcelableFloatResult getCloudVar(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ParcelableFloatResult result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(TRANSACTION_getCloudVar, data, reply, 0);
                    reply.readException();
                    // A zero flag means the service returned null for this key, so no object
                    // follows and null is returned.
                    if ((0 != reply.readInt())) {
                        result = ParcelableFloatResult.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void setCloudVar(String key, float value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    // The float follows the key, matching the Stub's readString and then
                    // readFloat.
                    data.writeFloat(value);
                    mRemote.transact(TRANSACTION_setCloudVar, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getGameUidFromStartingIntent(Intent startingIntent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String returnValue;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A presence flag comes first; writeToParcel gets flags 0 because the Intent
                    // is an argument, not a return value.
                    if (startingIntent != null) {
                        data.writeInt(1);
                        startingIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_getGameUidFromStartingIntent, data, reply, 0);
                    reply.readException();
                    // The result may be null when the service returned null.
                    returnValue = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return returnValue;
            }
        }
    }

    /**
     * Unlock a badge for the player.
     *
     * @param badgeId The badge to unlock
     */
    void unlockBadge(String badgeId) throws RemoteException;

    /**
     * Check if a badge has already been unlocked on the Game Social service
     *
     * @param badgeId The badge to check
     * @return True if the badge has already been unlocked, false otherwise
     */
    boolean isBadgeUnlocked(String badgeId) throws RemoteException;

    /**
     * Check if a badge should be displayed on the Game Social service.
     *
     * @param badgeId The badge to check
     * @return True if the badge should be displayed, false otherwise
     */
    boolean isBadgeEnabled(String badgeId) throws RemoteException;

    /**
     * Submit a score to the Game Social service
     *
     * @param score The score to submit
     * @param gameMode The game mode in which the score was submitted
     */
    void submitScore(int score, int gameMode) throws RemoteException;

    /**
     * Retrieve the top/high score for the current user on the Game Social service, for a given game mode
     *
     * @param gameMode The game mode for which to retrieve the achieved score
     * @return The top score achieved, for the current user
     */
    int getHighScore(int gameMode) throws RemoteException;

    /**
     * Set the game's UID for the game social service
     *
     * @param gameUid the game's UID
     */
    void setGameUID(String gameUid) throws RemoteException;

    /**
     * Notify the Game Social service that the game is about to exit
     */
    void onGameExit() throws RemoteException;

    /**
     * Give a given amount of coins to the player.
     *
     * @param coinsAmount amount to give to the player
     */
    void earnCoins(int coinsAmount) throws RemoteException;

    /**
     * Take a given amount of coins from the player
     *
     * @param coinsAmount amount to take from the player
     * @return True if procedure was successful, or False if failed
     */
    boolean spendCoins(int coinsAmount) throws RemoteException;

    /**
     * Get total amount of coins player currently has
     *
     * @return Amount of coins player owns
     */
    int queryCoinBalance() throws RemoteException;

    /**
     * Get the cloud var with the given key
     * @param key
     *  key of variable
     * @return
     *  Return value for key if known, null otherwise
     */
    ParcelableFloatResult getCloudVar(String key) throws RemoteException;

    /**
     * Set the value of a cloud var with key
     * @param key key of variable
     * @param value new value of variable
     */
    void setCloudVar(String key, float value) throws RemoteException;

    /**
     * Get the game's UID from the intent the game was started with
     */
    String getGameUidFromStartingIntent(Intent startingIntent) throws RemoteException;
}
