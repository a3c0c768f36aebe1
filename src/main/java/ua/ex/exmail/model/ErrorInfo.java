/*
 * Holds a server error's numeric id and message, as filled in by the response parsers from an err
 * object.
 */
package ua.ex.exmail.model;

public class ErrorInfo {

	private int id;
	private String message;

	public int getId() {
		return id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}
}
