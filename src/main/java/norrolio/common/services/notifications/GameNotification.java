/*
 * Holds one game notification: title, message, icon, link URL, promotion URL and lists of package
 * names, conditions and actions. The constructor copies the three lists and getters hand out
 * read-only views, so outside code cannot change the stored lists. equals compares all eight
 * fields, while hashCode builds a cached value from the lists and icon under a double-checked
 * lock.
 */
package norrolio.common.services.notifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norrolio.common.utils.CollectionUtils;
import norrolio.gameconsole.common.StringUtils;

public final class GameNotification {
    private final String mIcon;
    private final String mMsg;
    private final String mUrl;
    private final List<String> mPackageNames;
    private final List<String> mActions;
    private final List<String> mConditions;
    private final String mTitle;
    private final String mPromotionUrl;
    /**
     * Cached hash where 0 means not yet computed, so a computed hash of 0 is rebuilt on every
     * call.
     */
    private int mHashCode = 0;

    /**
     * Each list argument must be non-null, since the ArrayList copy constructor throws
     * NullPointerException on null.
     */
    public GameNotification(String title, String msg, List<String> packageNames, List<String> condition, List<String> actions, String promotionUrl, String icon, String url) {

        this.mTitle = title;
        this.mMsg = msg;
        this.mPackageNames = new ArrayList<String>(packageNames);
        this.mConditions = new ArrayList<String>(condition);
        this.mActions = new ArrayList<String>(actions);
        this.mPromotionUrl = promotionUrl;
        this.mIcon = icon;
        this.mUrl = url;
    }

    public final String getTitle() {
        return this.mTitle;
    }

    public final String getMessage() {
        return this.mMsg;
    }

    /**
     * The view is backed by the private copy; add or set on it throws
     * UnsupportedOperationException.
     */
    public final List<String> getConditions() {
        return Collections.unmodifiableList(this.mConditions);
    }

    public final List<String> getPackageNames() {
        return Collections.unmodifiableList(this.mPackageNames);
    }

    public final String getUrl() {
        return this.mUrl;
    }

    public final List<String> getActions() {
        return Collections.unmodifiableList(this.mActions);
    }

    public final String getPromotionUrl() {
        return this.mPromotionUrl;
    }

    @Override
    public final int hashCode() {
        // The unlocked test skips the lock once a value is cached; the locked test stops two
        // threads from both building it.
        if (mHashCode == 0) {
            synchronized (this) {
                if (mHashCode == 0) {
                    // Elements are joined with no separator, so ["ab","c"] and ["a","bc"] give the
                    // same string; title, message and both URLs are left out, and a null icon
                    // appends "null".
                    StringBuilder sb = new StringBuilder();
                    for (String packageName : mPackageNames) {
                        sb.append(packageName);
                    }
                    for (String condition : mConditions) {
                        sb.append(condition);
                    }
                    for (String action : mActions) {
                        sb.append(action);
                    }
                    sb.append(this.mIcon);
                    mHashCode = sb.toString().hashCode();
                }
            }
        }

        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals = false;
        GameNotification gameNotification;

        if (obj != null && obj instanceof GameNotification) {
            gameNotification = (GameNotification) obj;
            // Five strings go through StringUtils.nullOrEquals and the three lists through
            // CollectionUtils.collectionsEqual; the first mismatch stops the rest.
            if (StringUtils.nullOrEquals(this.mIcon, gameNotification.mIcon) && StringUtils.nullOrEquals(this.mUrl, gameNotification.mUrl) && StringUtils.nullOrEquals(this.mTitle, gameNotification.mTitle) && StringUtils.nullOrEquals(this.mMsg, gameNotification.mMsg) && StringUtils.nullOrEquals(this.mPromotionUrl, gameNotification.mPromotionUrl) && CollectionUtils.collectionsEqual(this.mPackageNames, gameNotification.mPackageNames) && CollectionUtils.collectionsEqual(this.mConditions, gameNotification.mConditions) && CollectionUtils.collectionsEqual(this.mActions, gameNotification.mActions)) {
                equals = true;
            }
        }

        return equals;
    }

    public final String getIcon() {
        return this.mIcon;
    }
}
