/*
 * Gets the login success flag together with the CaptchaResponse whose token login stores.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.CaptchaResponse;

public interface LoginCallback
{
	void onResult(boolean result, CaptchaResponse response);
}
