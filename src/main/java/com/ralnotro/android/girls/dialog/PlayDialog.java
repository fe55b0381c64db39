/*
 * Builds the end-of-round alert from four ints kept in the fragment arguments, so they survive
 * recreation. Its only button either starts a new PlayActivity for the next level or just closes.
 * Either way the current activity finishes, so the ended round is not left behind the next one.
 */
package com.ralnotro.android.girls.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ralnotro.android.girls.PlayActivity;
import com.ralnotro.android.girls.R;

/**
 * The result of a round: type 0 a won level (level is already the next one), 1 the last level
 * won, 2 a lost round.
 */
public class PlayDialog extends DialogFragment {
	
	public static PlayDialog newInstance(int level, int score, int size, int type) {
		PlayDialog dialog = new PlayDialog();
		Bundle args = new Bundle();
		args.putInt("level", level);
		args.putInt("score", score);
		args.putInt("size", size);
		args.putInt("type", type);
		dialog.setArguments(args);
		// The round is over: only the button leads on.
		dialog.setCancelable(false);
		return dialog;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Null arguments here would throw, so the dialog must come from newInstance.
		final int level = getArguments().getInt("level");
		final int score = getArguments().getInt("score");
		final int size = getArguments().getInt("size");
		final int type = getArguments().getInt("type");
		
		String[] titles = getResources().getStringArray(R.array.play_dialog_titles);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// type indexes the title array directly, so the array needs entries for 0, 1 and 2.
		builder.setTitle(titles[type]);
		builder.setMessage(getString(R.string.play_dialog_score, score));
		builder.setPositiveButton(type == 0 ? R.string.play_dialog_next : R.string.play_dialog_close,
				new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (type == 0) {
					Intent intent = new Intent(getActivity(), PlayActivity.class);
					// Same extra names the game's own launch intent uses, carrying the already
					// advanced level and the running score.
					intent.putExtra("INTENT_ACTUAL_LEVEL", level);
					intent.putExtra("INTENT_ACTUAL_SCORE", score);
					intent.putExtra("INTENT_ACTUAL_SIZE", size);
					startActivity(intent);
				}
				getActivity().finish();
			}
		});
		return builder.create();
	}
}
