/*
 * Draws a 3x3 dot grid scaled to the view and turns finger moves into an ordered list of cells.
 * mPattern keeps the order, while mSelected marks taken dots so that each dot joins only once.
 * When the finger lifts, the listener gets a copy of the pattern. The pattern stays drawn until
 * the next touch down or clearPattern, and setDisplayMode colours it as right or wrong.
 */
package com.example.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots; the user draws a pattern by moving a finger across them.
 */
public class LockPatternView extends View {

	/**
	 * A dot of the grid.
	 */
	public static class Cell {
		public final int row;
		public final int column;

		public Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}
	}

	public enum DisplayMode {
		Correct, Wrong
	}

	/**
	 * Receives each finished pattern.
	 */
	public interface OnPatternListener {
		void onPatternDetected(List<Cell> pattern);
	}

	private final List<Cell> mPattern = Lists.newArrayList();
	/**
	 * Indexed [row][column]; kept in step with mPattern, and both are reset together in
	 * clearPattern.
	 */
	private final boolean[][] mSelected = new boolean[3][3];
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private DisplayMode mDisplayMode = DisplayMode.Correct;
	private OnPatternListener mListener;
	/**
	 * mTouchX is -1 while no finger is down, which turns off the trailing line in onDraw.
	 */
	private float mTouchX = -1, mTouchY;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		mListener = listener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		mDisplayMode = displayMode;
		invalidate();
	}

	public void clearPattern() {
		mPattern.clear();
		for (boolean[] row : mSelected) {
			Arrays.fill(row, false);
		}
		mDisplayMode = DisplayMode.Correct;
		invalidate();
	}

	private float centerX(int column) {
		// Each dot is centred in its third of the view: a width of 300 gives centres at 50, 150
		// and 250.
		return getWidth() * (column + 0.5f) / 3;
	}

	private float centerY(int row) {
		return getHeight() * (row + 0.5f) / 3;
	}

	private float radius() {
		// A twelfth of the shorter side; for example 25 px in a 300 x 300 view.
		return Math.min(getWidth(), getHeight()) / 12f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				clearPattern();
				// falls through: the first dot is taken as on a move
			case MotionEvent.ACTION_MOVE:
				mTouchX = event.getX();
				mTouchY = event.getY();
				// The dot under the finger joins the pattern once
				int column = (int) (mTouchX * 3 / getWidth()), row = (int) (mTouchY * 3 / getHeight());
				if (row >= 0 && row < 3 && column >= 0 && column < 3 && !mSelected[row][column]
						&& Math.hypot(mTouchX - centerX(column), mTouchY - centerY(row)) <= 2 * radius()) {
					mSelected[row][column] = true;
					mPattern.add(new Cell(row, column));
					ViewCompat_v16.announceForAccessibility(this, "Cell added");
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
				mTouchX = -1;
				invalidate();
				if (!mPattern.isEmpty() && mListener != null) {
					// A copy is passed, so clearing on the next touch does not change a list the
					// listener keeps.
					mListener.onPatternDetected(new ArrayList<Cell>(mPattern));
				}
				return true;
		}
		// Other actions, such as a cancel, get the default View handling.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Selected dots and lines are red in Wrong mode and blue otherwise; unselected dots stay
		// grey.
		int color = mDisplayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x21, 0x96, 0xF3);
		mPaint.setStrokeWidth(radius() / 2);
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				mPaint.setColor(mSelected[row][column] ? color : Color.GRAY);
				canvas.drawCircle(centerX(column), centerY(row), radius(), mPaint);
			}
		}
		mPaint.setColor(color);
		for (int i = 1; i < mPattern.size(); i++) {
			Cell a = mPattern.get(i - 1), b = mPattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), mPaint);
		}
		// While the finger is down, a line runs from the last selected dot to the finger.
		if (mTouchX >= 0 && !mPattern.isEmpty()) {
			Cell last = mPattern.get(mPattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), mTouchX, mTouchY, mPaint);
		}
	}
}
