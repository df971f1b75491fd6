/*
 * One activity does two jobs, chosen by the intent action. With ACTION_COMPARE_PATTERN it checks
 * each drawn pattern against the one saved under the "Pattern" preference; otherwise it creates
 * and saves a new pattern. LockPatternView hands every finished pattern to onPatternDetected. That
 * method turns the pattern into a digit string and advances through the state kept in firstPattern
 * and retries. The outcome is returned to the caller as RESULT_OK or RESULT_FAILED.
 */
package com.example.lockpattern;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zalronia.chatlock.playslideDan.R;

import java.util.List;

/**
 * Creates a pattern (drawn twice) or compares a drawn pattern with the saved one.
 */
public class LockPatternActivity extends Activity implements LockPatternView.OnPatternListener {

	public static final String ACTION_CREATE_PATTERN = "com.example.lockpattern.create_pattern";
	public static final String ACTION_COMPARE_PATTERN = "com.example.lockpattern.compare_pattern";
	public static final String EXTRA_PATTERN = "com.example.lockpattern.extra.pattern";
	/**
	 * Offset from RESULT_FIRST_USER so it can't collide with RESULT_OK or RESULT_CANCELED.
	 */
	public static final int RESULT_FAILED = RESULT_FIRST_USER + 1;

	private static final String PatternKey = "Pattern";
	private static final int MIN_CELLS = 4;
	private static final int MAX_RETRIES = 5;

	TextView prompt;
	LockPatternView lockPatternView;
	String firstPattern;
	int retries = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_pattern_activity);
		prompt = (TextView) findViewById(R.id.lock_pattern_prompt);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
		lockPatternView.setOnPatternListener(this);
		prompt.setText(isCompare() ? "Draw your pattern" : "Draw an unlock pattern");
	}

	private boolean isCompare() {
		return ACTION_COMPARE_PATTERN.equals(getIntent().getAction());
	}

	// The pattern as the indexes (row * 3 + column) of its cells
	private static String toIndexes(List<LockPatternView.Cell> pattern) {
		// Example: the top row left to right, then the centre, gives cells (0,0),(0,1),(0,2),(1,1)
		// and so "0124". Each index is a single digit from 0 to 8, so equal strings mean equal
		// cell sequences.
		StringBuilder indexes = new StringBuilder();
		for (LockPatternView.Cell cell : pattern) {
			indexes.append(cell.row * 3 + cell.column);
		}
		return indexes.toString();
	}

	private void showWrong(String message) {
		lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		prompt.setText(message);
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		String drawn = toIndexes(pattern);
		if (isCompare()) {
			// Compared with the saved pattern, not with EXTRA_PATTERN's value
			if (drawn.equals(Consclass.GetPrefString(PatternKey, this, ""))) {
				setResult(RESULT_OK);
				finish();
			} else if (++retries >= MAX_RETRIES) {
				setResult(RESULT_FAILED);
				finish();
			} else {
				showWrong("Wrong pattern, try again");
			}
		} else if (pattern.size() < MIN_CELLS) {
			showWrong("Connect at least " + MIN_CELLS + " dots");
		} else if (firstPattern == null) {
			firstPattern = drawn;
			// Clears the first drawing from the grid while the confirmation prompt is shown.
			lockPatternView.clearPattern();
			prompt.setText("Draw the pattern again to confirm");
		} else if (drawn.equals(firstPattern)) {
			Consclass.SetPrefString(PatternKey, this, drawn);
			// Marks that a pattern now exists, next to the pattern itself.
			Consclass.SetPrefString(Consclass.PatternsetKey, this, "True");
			setResult(RESULT_OK);
			finish();
		} else {
			// A mismatch drops the first drawing, so creation restarts from the beginning.
			firstPattern = null;
			showWrong("Patterns differ, draw a new pattern");
		}
	}
}
