package ua.ex.exmail.net.response;

public class ErrorState {

	private boolean success;
	private Error error;

	/**
	 * Recomputed on every call: true exactly when error is null.
	 */
	public boolean isSuccess() {
		success = (error==null);
		return success;
	}

}
