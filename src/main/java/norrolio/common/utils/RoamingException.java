/*
 * Checked IOException subtype with only a message; IOException handlers catch it.
 */
package norrolio.common.utils;

import java.io.IOException;

public class RoamingException extends IOException {
	
	public RoamingException(String message){
		super(message);
	}
}
