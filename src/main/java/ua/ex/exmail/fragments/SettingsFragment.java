/*
 * Settings screen with logout, a push notifications toggle and a language picker. onCreateView
 * inflates the layout and shows the current user's login with a fixed mail domain. It restores the
 * push checkbox from the saved push_notifications_is_on flag and labels the language row from the
 * saved language. The click handling is in LogoutClickListener, PushToggleClickListener and
 * LanguageClickListener, each of which holds this fragment.
 */
package ua.ex.exmail.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.Locale;

import ua.ex.exmail.EXMailApp;
import ua.ex.exmail.R;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.notify.GcmManager;

public class SettingsFragment extends Fragment {
    protected View rootView;
    /**
     * Package-private so PushToggleClickListener can flip it and read the new state.
     */
    CheckedTextView pushCheckBox;
    private TextView logoutView;
    private TextView userLoginView;
    private TextView languageView;

    /**
     * Registers with GcmManager when enabled and unregisters from the backend when not. It then
     * saves the flag under the same key onCreateView reads, so the checkbox comes back as last
     * chosen.
     */
    void setPushNotifications(boolean enabled) {
        if (enabled)
            GcmManager.getInstance().register();
        else
            GcmManager.getInstance().unregisterFromBackend();
        SettingManager.getInstance().putBoolean("push_notifications_is_on",
                enabled);
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(
                R.layout.fragment_settings, container, false);
        this.logoutView = ((TextView) this.rootView
                .findViewById(R.id.logout));
        this.userLoginView = ((TextView) this.rootView
                .findViewById(R.id.user_login));
        // getCurrentUser() must return a user here, since its login is read directly; the shown
        // address is that login plus a fixed domain suffix.
        this.userLoginView.setText(AuthenticationManager.getInstance().getCurrentUser().getLogin() + "@mail.example");
        this.logoutView.setOnClickListener(new LogoutClickListener(this));
        this.pushCheckBox = ((CheckedTextView) this.rootView
                .findViewById(R.id.push_all));
        // Defaults to unchecked when the flag has never been saved.
        this.pushCheckBox.setChecked(SettingManager.getInstance().getBoolean(
                "push_notifications_is_on", false));
        this.pushCheckBox.setOnClickListener(new PushToggleClickListener(this));
        this.languageView = ((TextView) this.rootView.findViewById(R.id.currentLanguage));
        String savedLanguage = EXMailApp.getSavedLanguage();
        Locale savedLocale = new Locale(savedLanguage);
        Locale ukrainianLocale = new Locale("UK");
        Locale russianLocale = new Locale("RU");
        // getDisplayLanguage names the language in the device's default locale; for example, a
        // saved code of "uk" shows as "Ukrainian" on an English device.
        this.languageView.setText(savedLocale.getDisplayLanguage());
        this.languageView.setOnClickListener(new LanguageClickListener(this));
        return this.rootView;
    }
}
