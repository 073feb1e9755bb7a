package platforms.base;

import LorlaTro.BasicCanvas;
import LorlaTro.events.GameManager;
import LorlaTro.tools.Actions;

import android.app.Activity;

import norrolio.common.DalrodexSdk;
import norrolio.gameconsole.views.OverlayManager;

public class DalrodexOverlayManager
{

	private static boolean sDisplayingOverlay = false;

	/**
	 * 
	 * @param origin
	 *            context
	 * @param onOverlayDisplayed
	 *            Runnable to be called after an overlay is displayed, if one was displayed
	 * @param onOverlayClosed
	 *            Runnable to be called after an overlay was closed, if one was displayed
	 * @return whether an overlay was displayed
	 */
	public static boolean displayOverlay(Object origin, final Runnable onOverlayDisplayed, final Runnable onOverlayClosed)
	{
		// Remembers whether the game was already frozen, so closing the overlay does not unfreeze
		// a game that was frozen on purpose.
		final boolean wasFrozen = GameManager.getInstance().isCurrentlyFrozen();

		Runnable onOverlayClosedInternal = new Runnable()
		{
			@Override
			public void run()
			{
				if (onOverlayClosed != null)
					onOverlayClosed.run();
				if (!wasFrozen)
				{
					Actions.freezeAll(false);
				}
				sDisplayingOverlay = false;
			}
		};
		final boolean displayed = DalrodexSdk.showOverlay((Activity) origin, onOverlayClosedInternal,
				BasicCanvas.Canvas.myCurrentLevel - 2);

		if (displayed)
		{
			if (!wasFrozen)
			{
				Actions.freezeAll(true);
			}
			if (onOverlayDisplayed != null)
			{
				onOverlayDisplayed.run();
			}
		}

		// Set after the SDK call returns. If the close callback runs before this line, the flag
		// can be left stale.
		sDisplayingOverlay = displayed;
		return displayed;
	}

	/**
	 * If there is any thread that currently shows a "unlocked" overlay, this function will block until it is displayed
	 */
	public static void waitIfUnlockingBadge()
	{
		OverlayManager manager = DalrodexSdk.getOverlayManager();
		// Setting then clearing the flag is how the manager blocks the caller while a badge is
		// unlocking.
		manager.unlockingBadge(true);
		manager.unlockingBadge(false);
	}

	public static boolean isDisplayingOverlay()
	{
		return sDisplayingOverlay;
	}
}
