package norrolio.gameconsole.controllers;

import android.os.Bundle;

import norrolio.common.mvc.IView;
import norrolio.gameconsole.activities.ActivityControlProvider;

/**
 * Contract of a screen controller: it gets its view, follows its activity's life cycle and
 * drives the activity through an {@link ActivityControlProvider}.
 */
public interface IController<T extends IView> {

	void setView(T view);

	void onCreate(Bundle creationArgs);

	void onResume();

	void onPause();

	void onDestroy();

	/**
	 * Called after the activity inflated its layout again, so the view has to be filled anew.
	 */
	void onOrientationChanged();

	/**
	 * Can arrive after onCreate, so anything that needs the provider must wait for it.
	 */
	void setActivityControlProvider(ActivityControlProvider provider);
}
