package ua.ex.exmail.delegates;

import android.graphics.Bitmap;

/**
 * Receives the bitmap that fetchAvatar obtains from the security service.
 */
public interface AvatarCallback
{
	void onResult(Bitmap avatar);
}
