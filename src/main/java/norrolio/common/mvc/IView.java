/*
 * Contract for views owning a root layout they can detach or close.
 */
package norrolio.common.mvc;

import android.view.View;

public interface IView {

	public View getRootLayout();

	public void removeFromParent();


	public void setRootLayout(View rootLayout);


	public void close();
}
