/*
 * Reports success as the absence of an error, recomputing the flag on every isSuccess call.
 */
package ua.ex.exmail.net.response;

import ua.ex.exmail.model.ErrorInfo;

public class ErrorState {

	private boolean success;
	protected ErrorInfo error;

	public boolean isSuccess() {
		success = (error==null);
		return success;
	}

}
