/*
 * A fragment with no UI of its own: on creation it launches LockActivity with request code 1 and
 * an is_from_drawer extra, then returns a null view. When LockActivity reports RESULT_OK, it shows
 * a rating dialog and asks MainActivity to show category 1. Any other result does nothing.
 */
package com.example.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.utils.AlertMessages;
import com.example.utils.RatingDialogue;
import com.selvedex.lockscreen.LockActivity;
import com.selvedex.lockscreen.MainActivity;

public class ChangePassFragment extends Fragment {
	EditText oldpass,newpass;
	TextView tvforgotpass;
	AlertMessages message;
	String url="http://mailer.example/email/index.php/email/send_email/";
	/**
	 * Sent to LockActivity as the is_from_drawer extra; nothing here ever sets it to false.
	 */
	boolean is_from_drawer=true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// the password change itself is handled by LockActivity
		 Intent i = new Intent(getActivity(), LockActivity.class);
		 Bundle b = new Bundle();
		 b.putBoolean("is_from_drawer", is_from_drawer);
			i.putExtras(b);
		 // Started through the fragment so the result comes back to this fragment's
		 // onActivityResult.
		 startActivityForResult(i, 1);
		
		return null;
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("onactiv", ""+requestCode);
		// requestCode is only logged, never checked, so any OK result returned to this fragment
		// triggers the dialog.
		if (resultCode == Activity.RESULT_OK) {
			RatingDialogue ratingDialogue = new RatingDialogue(getActivity());
			ratingDialogue.displayDialogue();
			MainActivity act=(MainActivity)getActivity();
			act.showCategoryData(1);
		}
	}
}
