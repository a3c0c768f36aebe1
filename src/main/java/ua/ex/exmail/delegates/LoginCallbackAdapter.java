/*
 * Finishes a login. When the result is true and the response carries a token, it stores the token
 * on the manager's currentUser and saves it. The caller is notified in every case.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.CaptchaResponse;

class LoginCallbackAdapter implements LoginCallbackWithUser
{
  final AuthenticationManager owner;
  final LoginCallback delegate;
  LoginCallbackAdapter(AuthenticationManager owner, LoginCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(boolean result, CaptchaResponse response)
  {
    if (result && response.getToken() != null)
    {
      owner.currentUser.setToken(response.getToken());
      owner.saveUser();
    }
    delegate.onResult(result, response);
  }
}
