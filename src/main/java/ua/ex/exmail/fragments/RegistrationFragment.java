/*
 * Builds the sign-up screen and keeps its register button in step with the form. onCreateView
 * finds the views and attaches a watcher or listener to each input. Those helpers all re-evaluate
 * one rule: every text field non-empty, license checked and a connection present. The fragment
 * also listens to ConnectionDispatcher from view creation until onDestroy, so the button follows
 * connectivity. A captcha is fetched by generating a random token and passing it to
 * AuthenticationManager, and CaptchaLoadCallback then displays the image.
 */
package ua.ex.exmail.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigInteger;
import java.util.Random;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.network.ConnectionDispatcher;
import ua.ex.exmail.network.ConnectionListener;

public class RegistrationFragment extends Fragment implements ConnectionListener {

	EditText loginField;
	EditText passwordField;
	EditText confirmPasswordField;
	CheckedTextView showPasswordCheck;
	ImageView captchaImage;
	EditText captchaField;
	CheckedTextView licenseCheck;
	TextView registerButton;
	private ImageView refreshButton;
	private TextView licenseLink;
	/**
	 * Holds the token of the most recent captcha request; each loadCaptcha call replaces it.
	 */
	String captchaToken;

	public RegistrationFragment() {
	}

	/**
	 * Returns a uniformly distributed value in [start, end], both ends included, by rejection
	 * sampling; end must not be below start. For example, start 10 and end 20 give a range of 11
	 * with bit length 4, so draws fall in 0..15. Draws of 11..15 are thrown away and redrawn, and
	 * 10 is added to the rest.
	 */
	public static BigInteger randomInRange(Random rnd,
			BigInteger start, BigInteger end) {

		BigInteger range = end.subtract(start).add(BigInteger.ONE);
		BigInteger result = new BigInteger(range.bitLength(), rnd);
		while( result.compareTo(range) >= 0 ) {
			result = new BigInteger(range.bitLength(), rnd);
		}

		result = result.add(start);
		return result;

	}

	private String generateCaptchaToken()
	{
		// The bounds are the smallest and largest 32-digit numbers, so the token is always exactly
		// 32 decimal digits. The range has bit length 107, so each draw is kept with probability
		// of about 0.55.
		BigInteger start = new BigInteger ("10000000000000000000000000000000");
		BigInteger end = new BigInteger("99999999999999999999999999999999");
		Random rand = new Random();
		BigInteger random = randomInRange(rand, start, end);
		return random+"";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the listener added in onCreateView so that the dispatcher stops calling this
		// fragment once it is destroyed.
		ConnectionDispatcher.getInstance().removeListener(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_registration, container, false);
		// The listener is registered before the views are looked up; onConnectionChanged checks
		// registerButton for null, so a callback that arrives before the button is set does
		// nothing.
		ConnectionDispatcher.getInstance().addListener(this );
		loginField = (EditText) view.findViewById(R.id.editLogin);
		passwordField = (EditText) view.findViewById(R.id.editPassword);
		passwordField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		confirmPasswordField = (EditText) view.findViewById(R.id.edit_confirm_password);
		confirmPasswordField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		showPasswordCheck = (CheckedTextView) view.findViewById(R.id.showHidePassword);
		refreshButton = (ImageView) view.findViewById(R.id.refresh);
		captchaImage = (ImageView) view.findViewById(R.id.captcha_image);
		captchaField = (EditText) view.findViewById(R.id.edit_captcha);

		TextWatcher captchaWatcher = new CaptchaWatcher(this);
		captchaField.addTextChangedListener(captchaWatcher);

		licenseCheck = (CheckedTextView) view.findViewById(R.id.license_check);
		licenseCheck.setOnClickListener(new LicenseCheckListener(this));

		licenseLink = (TextView) view.findViewById(R.id.license_p2);
		licenseLink.setOnClickListener(new LicenseLinkListener(this));

		registerButton = (TextView) view.findViewById(R.id.btn_register);

		refreshButton.setOnClickListener(new RefreshCaptchaListener(this));

		// A captcha is fetched on creation only when the captcha image is present and visible in
		// the layout. Otherwise the refresh button is the only trigger.
		if(captchaImage!=null && captchaImage.getVisibility() == View.VISIBLE)
		{
			loadCaptcha();
		}

		// A stored Username setting prefills the login field. The field then gives up focus and
		// hides its cursor, and LoginFocusListener shows the cursor again when the field is
		// focused. Without a stored name, the login field takes focus.
		String username=SettingManager.getInstance().getString("Username", "");
		if(!username.equalsIgnoreCase(""))
		{
			loginField.setText(username);
			loginField.clearFocus();
			loginField.setCursorVisible(false);
		}else {
			loginField.requestFocus();
		}

		loginField.setOnFocusChangeListener(new LoginFocusListener(this));

		registerButton.setOnClickListener(new SignUpClickListener(this));

		TextWatcher passwordWatcher = new PasswordWatcher(this);
		passwordField.addTextChangedListener(passwordWatcher);

		TextWatcher confirmPasswordWatcher = new ConfirmPasswordWatcher(this);
		confirmPasswordField.addTextChangedListener(confirmPasswordWatcher);

		TextWatcher loginWatcher = new LoginWatcher(this);
		loginField.addTextChangedListener(loginWatcher);

		showPasswordCheck.setOnClickListener(new RegistrationPasswordVisibilityListener(this));

		return view;
	}

    @Override
    public void onConnectionChanged(boolean connected)
    {
		// Uses the connected argument instead of asking ConnectionDispatcher, and length() > 0 in
		// place of the empty-string checks. Apart from that, it applies the same rule as the field
		// watchers.
		if(registerButton!=null) {registerButton.setEnabled(connected && licenseCheck.isChecked() && loginField.length() > 0
				&& passwordField.length() > 0 && confirmPasswordField.length() > 0 && captchaField.length() > 0);}
    }

	/**
	 * Every call starts a new captcha request with a fresh token; the shown image is replaced only
	 * when CaptchaLoadCallback receives the bitmap.
	 */
	public void loadCaptcha()
	{
		captchaToken = generateCaptchaToken();
		AuthenticationManager.getInstance().fetchCaptcha(captchaToken, new CaptchaLoadCallback(this));
	}
}
