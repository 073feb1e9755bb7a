package norrolio.gameconsole.views.impl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Vector;

import norrolio.gameconsole.views.Overlay;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * An abstract overlay view. Extend this class to create an overlay which
 * is displayed in front of the dalrodex.
 */
public abstract class AbstractOverlay implements Overlay {
    /**
     * Guarded by its own monitor, so adding and notifying never overlap.
     */
    private Vector<Listener> mListeners;

    public AbstractOverlay() {
        mListeners = new Vector<Listener>();
    }

    /**
     * A listener that is already registered is not added a second time.
     */
    public void addListener(Listener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(Listener listener) {
        // Takes no lock, so it relies on the thread safety of Vector alone.
        mListeners.remove(listener);
    }

    /**
     * call from inheriting classes when the overlay is shown
     */
    protected void notifyOnCreate(Bundle data) {
        // Listeners run while the lock is held; a listener that calls addListener on another
        // thread at that moment will block until notification ends.
        synchronized (mListeners) {
            for (Listener l : new Vector<Listener>(mListeners)) {
                l.onShow(data, this);
            }
        }
    }

    /**
     * call from inheriting class when overlay is closed
     */
    protected void notifyOnExit(Bundle data) {
        synchronized (mListeners) {
            for (Listener l : new Vector<Listener>(mListeners)) {
                l.onClose(data, this);
            }
        }
    }

    /**
     * Plays the animation and removes it
     * @param bundle Data to send to listeners
     */
    protected void closeView(final View overlayView, Bundle bundle,
            final Runnable actionAfterClosed) {
        // Listeners are notified before the animation starts, so the view is still attached when
        // they run.
        notifyOnExit(bundle);

        Animation overlayCloseAnim = AnimationUtils.loadAnimation(
                overlayView.getContext(), R.anim.close_overlay);
        overlayCloseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);

                if (actionAfterClosed != null) {
                    actionAfterClosed.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        overlayView.startAnimation(overlayCloseAnim);
    }
}
