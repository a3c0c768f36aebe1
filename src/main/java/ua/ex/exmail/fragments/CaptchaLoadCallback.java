/*
 * Receives the captcha bitmap for RegistrationFragment. It enlarges the bitmap three times in each
 * direction and shows it in the fragment's captchaImage view.
 */
package ua.ex.exmail.fragments;

import android.graphics.Bitmap;

import ua.ex.exmail.delegates.AvatarCallback;

class CaptchaLoadCallback implements AvatarCallback
{
	final RegistrationFragment fragment;

	CaptchaLoadCallback(RegistrationFragment registrationFragment)
	{
		fragment = registrationFragment;
	}

	@Override
	public void onResult(Bitmap avatar)
	{
		int scaleFactor = 3;

		int scaledWidth = avatar.getWidth()*scaleFactor;
		int scaledHeight = avatar.getHeight()*scaleFactor;
		// No filtering is used, so each source pixel becomes a sharp 3×3 block; for example, a
		// 100×40 bitmap becomes 300×120.
		Bitmap scaledAvatar = Bitmap.createScaledBitmap(avatar, scaledWidth, scaledHeight, false);

		fragment.captchaImage.setImageBitmap(scaledAvatar);
	}
}
