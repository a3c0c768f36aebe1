/*
 * Opens the registration agreement in WebBrowserActivity when the license link is tapped.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.activity.WebBrowserActivity;

class LicenseLinkListener implements View.OnClickListener
{
	final RegistrationFragment fragment;

	LicenseLinkListener(RegistrationFragment registrationFragment)
	{
		fragment = registrationFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), WebBrowserActivity.class);
		// The address comes from the registration_agreement_url string resource and is passed
		// under the Url extra key. This needs the fragment to be attached to an activity.
		intent.putExtra("Url", fragment.getActivity().getString(R.string.registration_agreement_url));
		fragment.startActivity(intent);
	}
}
