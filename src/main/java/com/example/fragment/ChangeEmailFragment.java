/*
 * A screen for replacing the stored email address. init shows the current value saved under
 * "valid_email". done validates the new input, saves it, clears the field, hides the keyboard,
 * asks MainActivity to show category 1 and opens a rating dialog. Invalid input only shows an
 * alert message. done depends on init having run, since it uses the fields init sets.
 */
package com.example.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.gcm.ToastAdListener;
import com.example.utils.AlertMessages;
import com.example.utils.RatingDialogue;
import com.example.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selvedex.lockscreen.MainActivity;
import com.selvedex.lockscreen.R;

import java.util.Random;

public class ChangeEmailFragment extends Fragment {
	TextView tvcurrentemail;
	EditText newemail;
	AlertMessages message;
	private InterstitialAd interstitialAds;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_changeemail, container, false);
		Random rn = new Random();
		int val = rn.nextInt(4);

		// show an interstitial roughly one time in four
		if (val == 2)
			firsttimeloadad();
		init(view);
		return view;
	}

	public void init(View view) {
		message = new AlertMessages(getActivity());
		newemail = (EditText) view.findViewById(R.id.newemail);
		tvcurrentemail = (TextView) view.findViewById(R.id.tvcurrentemail);
		tvcurrentemail.setText(Utils.getFromUserDefaults(getActivity(),
				"valid_email"));
	}

	public void done() {
		// Only an address that passes Utils.isValidEmailAddress overwrites valid_email, so a
		// rejected entry leaves the old address in place.
		if (Utils.isValidEmailAddress(newemail.getText().toString())) {
			Utils.saveToUserDefaults(getActivity(), "valid_email",
					newemail.getText().toString());
			newemail.setText("");
			Toast.makeText(getActivity(), "Sucessfully Changed Email Address",
					Toast.LENGTH_LONG).show();
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The token comes from the label, which is in the same window as the text field.
			imm.hideSoftInputFromWindow(tvcurrentemail.getWindowToken(), 0);
			// Precondition: the fragment is hosted by MainActivity; any other host makes this cast
			// throw ClassCastException.
			MainActivity act = (MainActivity) getActivity();
			act.showCategoryData(1);

			RatingDialogue ratingDialogue = new RatingDialogue(getActivity());
			ratingDialogue.displayDialogue();

		} else {
			message.showCutomMessage("Please Enter Valid Email Address");
		}
	}

	public void firsttimeloadad() {

		// Built with the application context and kept in a field so the listener can reach it when
		// loading finishes.
		interstitialAds = new InterstitialAd(getActivity()
				.getApplicationContext());
		interstitialAds.setAdUnitId(getResources()
				.getString(R.string.intersial_id));
		interstitialAds.loadAd(new AdRequest.Builder().build());
		interstitialAds.setAdListener(new ToastAdListener(getActivity()
				.getApplicationContext()) {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The ad is shown as soon as it loads, with isLoaded checked again just before
				// show.
				if (interstitialAds.isLoaded()) {
					interstitialAds.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}
		});

	}
}
