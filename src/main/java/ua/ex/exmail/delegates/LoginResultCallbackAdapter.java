package ua.ex.exmail.delegates;

import ua.ex.exmail.model.LoginInfo;
import ua.ex.exmail.net.response.SessionTokenResponse;

class LoginResultCallbackAdapter implements UserResultCallback
{
  final AuthenticationManager owner;
  final String login;
  final String password;
  final UserLoginCallback delegate;
  LoginResultCallbackAdapter(AuthenticationManager owner, String login, String password, UserLoginCallback delegate)
  {
    this.owner = owner;
    this.login = login;
    this.password = password;
    this.delegate = delegate;
  }

  @Override
  public void onResult(boolean result, SessionTokenResponse response)
  {
    // Replaces currentUser with a fresh record instead of editing it, and saves it as a login
    // does. The response must be non-null here.
    owner.currentUser = new LoginInfo();
    owner.currentUser.setLogin(login);
    owner.currentUser.setPassword(password);
    owner.currentUser.setToken(response.getToken());
    owner.saveUser();
    delegate.onResult(result, response);
  }

  /**
   * Leaves currentUser as it was and reports through the same onResult.
   */
  @Override
  public void onError(boolean result, SessionTokenResponse response)
  {
    delegate.onResult(result, response);
  }
}
