/*
 * Keeps the signed-in user as one LoginInfo and drives sign-up, login, captcha and logout through
 * the SecurityService taken from AppContext. Successful login and sign-up callbacks put the token
 * into currentUser and call saveUser. saveUser copies the token into the app token store and
 * stores the user as JSON under "currentUser", and restoreUser reads it back the same way.
 * isLoggedIn only checks that the current token is not blank, so it reflects whichever of login,
 * restore or logout last ran.
 */
package ua.ex.exmail.delegates;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.core.AppContext;
import ua.ex.exmail.model.LoginInfo;
import ua.ex.exmail.notify.GcmManager;
import ua.ex.exmail.service.SecurityService;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.StringUtils;

/** Authentication subsystem.
 *
 */
public class AuthenticationManager
{
	private static AuthenticationManager instance;
  /**
   * Resolved once, when the singleton is built, so later calls keep using whichever service
   * AppContext returned at that moment.
   */
  SecurityService api = AppContext.getInstance().getSecurityService();
	private List users = new ArrayList();
	/**
	 * volatile makes each replacement of this reference visible to all threads; changes to fields
	 * inside the LoginInfo are not covered by that.
	 */
	volatile LoginInfo currentUser = new LoginInfo();

	public static AuthenticationManager getInstance()
	{
		if (instance == null)
			instance = new AuthenticationManager();
		return instance;
	}

	/**
	 * Must run after the token is set on currentUser; both login adapters call it right after
	 * setting the token.
	 */
	final void saveUser()
	{
		Logger.verbose("AuthenticationManager", "saveUser()");
		AppContext.getInstance().getTokenStore().setToken(currentUser.getToken());
		SettingManager.getInstance().putObject("currentUser", currentUser);
	}

	public void signUp(final String login,
	                   final String password,
	                   final String password2,
	                   final String captchaToken,
                     final String captchaValue,
	                   final UserLoginCallback callback)
	{
    api.signUp(login, password, password2, captchaToken, captchaValue, new LoginResultCallbackAdapter(this, login, password, callback));
	}

	public void login(final String login,
	                  final String password,
	                  final String captcha,
	                  final String token,
	                  final LoginCallback callback)
	{
		Logger.debug("AuthenticationManager", "Login...");
		// If either value is null, the stored user is reloaded into currentUser and logs in with
		// its own login and password.
		if (login == null || password == null)
		{
			currentUser = restoreUser();
		}
		else
		{
			currentUser.setLogin(login);
			currentUser.setPassword(password);
		}

		// Sends currentUser's values, not the arguments, so in the restore case the stored login
		// and password go out as they were saved.
		api.login(currentUser.getLogin(), currentUser.getPassword(), captcha, token, new LoginCallbackAdapter(this, callback));
	}

	public void login(final String login,
	                  final String password,
	                  final LoginCallback callback)
	{
		// The captcha and token reach the service as null.
		login(login, password, null, null, callback);
	}

	public void fetchCaptcha(final String captchaToken, final AvatarCallback callback)
	{
    api.getCaptcha(captchaToken, new AvatarCallbackAdapter(this, callback));
	}

	public boolean isLoggedIn()
	{
		boolean loggedIn = false;
		if (StringUtils.anyBlank(currentUser.getToken()))
			Logger.verbose("AuthenticationManager", "NOT LOGGED IN");
		else
		{
			Logger.verbose("AuthenticationManager", "LOGGED IN");
			loggedIn = true;
		}
		return loggedIn;
	}

	public void logout()
	{
		Logger.verbose("AuthenticationManager", "logout()");
		// Order: unregister while the user's token is still there, reset the user, clear the
		// stored token, then persist the empty user so a later restore finds no token.
		GcmManager.getInstance().unregisterFromBackend();
		currentUser = new LoginInfo();
		AppContext.getInstance().getTokenStore().setToken(null);
		SettingManager.getInstance().putObject("currentUser", currentUser);
	}

	public LoginInfo restoreUser()
	{
		Logger.verbose("AuthenticationManager", "restoreUser()");
		// Falls back to a new LoginInfo when nothing is stored or the JSON fails to parse. It then
		// overwrites the token store with whatever token that user holds.
		currentUser = (LoginInfo)SettingManager.getInstance().getObject("currentUser", new LoginInfo());
		Logger.verbose("AuthenticationManager", "currentUser = " + currentUser);
		AppContext.getInstance().getTokenStore().setToken(currentUser.getToken());
		return currentUser;
	}

	public LoginInfo getCurrentUser()
	{
		return currentUser;
	}
}
