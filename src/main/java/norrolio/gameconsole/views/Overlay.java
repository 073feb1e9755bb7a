package norrolio.gameconsole.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Overlay shown in front of the dalrodex; listeners receive the same bundle on show and on close.
 */
public interface Overlay {
	interface Listener {
		void onShow(Bundle data, Overlay overlay);
		void onClose(Bundle data, Overlay overlay);
	}

	View createView(Context context, Bundle bundle);

	void removeListener(Listener listener);
}
