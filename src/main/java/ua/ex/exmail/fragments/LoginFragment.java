/*
 * Builds the login screen, wires its listeners, and keeps the view fields those listeners read.
 * onCreateView inflates the layout, registers the fragment with ConnectionDispatcher, pre-fills a
 * saved username, and loads a captcha if its image is visible. onDestroy removes the registration,
 * and the login button is enabled or disabled as connectivity changes. Each captcha request uses a
 * freshly generated 32-digit token, kept in captchaToken so that a later login can send it back
 * with the answer.
 */
package ua.ex.exmail.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.network.ConnectionDispatcher;
import ua.ex.exmail.network.ConnectionListener;

public class LoginFragment extends Fragment implements ConnectionListener {
    EditText loginField;
    EditText captchaField;
    CheckedTextView showPasswordCheck;
    RelativeLayout captchaWrapper;
    TextView loginButton;
    ImageView captchaImage;
    EditText passwordField;
    /**
     * Token of the most recently requested captcha. It changes on every loadCaptcha call, so the
     * answer must be for the latest image.
     */
    String captchaToken;
    private TextView createAccountButton;
    private ImageView refreshCaptchaButton;

    /**
     * Picks a uniform value in [min, max] by rejection: it draws random numbers with as many bits
     * as the range size and retries while a draw is too large. For min 5 and max 10 the range is
     * 6, so three bits give 0 to 7. Draws of 6 or 7 are retried, and adding 5 yields 5 to 10. Each
     * draw is accepted with probability above one half.
     */
    public static BigInteger randomInRange(Random rand, BigInteger min, BigInteger max) {
        // range size is max - min + 1, offset is min
        BigInteger range = max.subtract(min).add(BigInteger.ONE);
        // find bit length of range
        int bitLen = range.bitLength();
        BigInteger num;
        do {
            // get a random value in the same bit size as range
            num = new BigInteger(bitLen, rand);
        } while (num.compareTo(range) >= 0);
        return num.add(min);
    }

    final void showCaptcha() {
        if (getActivity() != null) {
            // Posted to the UI thread because login replies may arrive on another thread.
            getActivity().runOnUiThread(new ClearFormRunnable(this));
        }
    }

    private String generateRandomNumber(){
        // Together these bounds cover every 32-digit decimal number, so the token always has
        // exactly 32 digits.
        BigInteger min = new BigInteger("10000000000000000000000000000000");
        BigInteger max = new BigInteger("99999999999999999999999999999999");
        Random randGen = new SecureRandom();
        BigInteger rand = null;
        rand = randomInRange(randGen, min, max);
        return rand+"";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addListener call in onCreateView, so the dispatcher stops calling this
        // fragment once it is destroyed.
        ConnectionDispatcher.getInstance().removeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ConnectionDispatcher.getInstance().addListener(this);
        loginField = (EditText) view.findViewById(R.id.editLogin);
        passwordField = (EditText) view.findViewById(R.id.editPassword);
        passwordField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        showPasswordCheck = (CheckedTextView) view.findViewById(R.id.showHidePassword);
        captchaWrapper = (RelativeLayout) view.findViewById(R.id.captcha_wrapper);
        captchaImage = (ImageView) view.findViewById(R.id.captcha_image);
        refreshCaptchaButton = (ImageView) view.findViewById(R.id.refresh);
        captchaField = (EditText) view.findViewById(R.id.edit_captcha);
        loginButton = (TextView) view.findViewById(R.id.btnLogin);
        createAccountButton = (TextView) view.findViewById(R.id.createAccount);
        // The captcha is fetched at start only if the layout shows its image. Otherwise it comes
        // later through showCaptcha.
        if(captchaImage != null && captchaImage.getVisibility() == View.VISIBLE) {
            loadCaptcha();
        }
        createAccountButton.setOnClickListener(new RegisterClickListener(this));
        String usernameValue = SettingManager.getInstance().getString("Username","");
        // An empty stored value means no saved username. A saved one is filled in with the cursor
        // hidden until the field gains focus.
        if(!usernameValue.equalsIgnoreCase("")){
            loginField.setText(usernameValue);
            loginField.clearFocus();
            loginField.setCursorVisible(false);
        }
        loginField.setOnFocusChangeListener(new FocusListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        passwordField.addTextChangedListener(new LoginPasswordWatcher(this));
        loginField.addTextChangedListener(new LoginNameWatcher(this));
        captchaField.addTextChangedListener(new LoginCaptchaWatcher(this));
        showPasswordCheck.setOnClickListener(new PasswordVisibilityListener(this));
        refreshCaptchaButton.setOnClickListener(new ReplyClickListener(this));
        return view;
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        // This can be called before onCreateView has set the button, hence the null check.
        if(loginButton != null){
            loginButton.setEnabled(connected);
        }
    }

    public void loadCaptcha(){
        captchaToken = generateRandomNumber();
        AuthenticationManager.getInstance().fetchCaptcha(captchaToken,new CaptchaCallback(this));
    }

}
