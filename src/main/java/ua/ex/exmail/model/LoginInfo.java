/*
 * Holds an account login, password and token, and converts them to and from JSON text.
 */
package ua.ex.exmail.model;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.json.JsonSerializable;

public class LoginInfo implements JsonSerializable {

	private String login;
	private String password;
	private String token;

	public LoginInfo() {}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * The mail address of this login on the mail domain.
	 */
	public String getEmail() {
		return login + "@mail.example";
	}
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Each key that is present is copied into both this object and a new one, and the new one is
	 * returned. Calling it therefore also overwrites this instance's fields. Absent keys leave
	 * both objects unchanged.
	 */
	@Override
	public Object fromJson(String json) throws JSONException {
		LoginInfo loginInfo = new LoginInfo();
		JSONObject jObject = new JSONObject(json);
		if (jObject.has("login")) {
			this.login = jObject.getString("login");
			loginInfo.login = this.login;
		}
		if (jObject.has("password")) {
			this.password = jObject.getString("password");
			loginInfo.password = this.password;
		}
		if (jObject.has("token")) {
			this.token = jObject.getString("token");
			loginInfo.token = this.token;
		}
		return loginInfo;
	}

	/**
	 * All three keys are put. In org.json, putting a null value removes the key, so any unset
	 * field is left out of the text.
	 */
	@Override
	public String toJson() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("login", login);
		object.put("password", password);
		object.put("token", token);

		return object.toString();
	}
}
