package ua.ex.exmail.delegates;

import android.graphics.Bitmap;

/**
 * Receives the captcha bitmap that fetchCaptcha obtains from the security service.
 */
public interface AvatarCallback
{
	void onResult(Bitmap captcha);
}
