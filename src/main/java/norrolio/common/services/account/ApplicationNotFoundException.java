/*
 * Checked exception whose message names the package that could not be found locally.
 */
package norrolio.common.services.account;

import norrolio.common.utils.AndroidUtils;

public class ApplicationNotFoundException extends Exception {

	public ApplicationNotFoundException(String packageName) {
		super(AndroidUtils.usFormat("Application with package name '%s' was not found in local repository", packageName));
	}

}
