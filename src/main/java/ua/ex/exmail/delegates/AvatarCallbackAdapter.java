/*
 * Hands the captcha bitmap from AuthenticationManager.fetchCaptcha to the caller's AvatarCallback
 * as received, without touching any login state.
 */
package ua.ex.exmail.delegates;

import android.graphics.Bitmap;

class AvatarCallbackAdapter implements AvatarCallback
{
  final AuthenticationManager owner;
  final AvatarCallback delegate;
  AvatarCallbackAdapter(AuthenticationManager owner, AvatarCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(Bitmap bitmap)
  {
    delegate.onResult(bitmap);
  }
}
