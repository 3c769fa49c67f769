/*
 * Draws the 27 labels in equal bands down its height and maps a touch's y position to a band.
 * onDraw and onTouchEvent divide the height by LETTERS.length the same way, so the letter drawn in
 * a band is the letter reported when that band is touched. touchedIndex holds the band reported
 * last in the current gesture.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside the contact list (id contact_location_index): the letters A to Z and "#"
 * from top to bottom. Touching or sliding over a letter tells the listener that letter, so the list
 * can jump to the first contact whose sort letter it is.
 */
public class LetterAlistView extends View {

	public static final String[]				LETTERS	= { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener	listener;
	private final Paint						paint	= new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 means no letter has been reported yet in this gesture. It is reset at the end of each
	 * gesture, so a new touch on the same letter reports it again.
	 */
	private int								touchedIndex	= -1;

	public LetterAlistView(Context context) {
		this(context, null);
	}

	public LetterAlistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#666666"));
		paint.setTextAlign(Paint.Align.CENTER);
		// 12sp in pixels: with scaledDensity 2.0 the text is 24 px high.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A height of 540 px gives bands of 20 px.
		float letterHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline sits at the band's bottom less half the spare space: with 20 px bands
			// and 12 px text, letter 0 is drawn at 20 - 4 = 16.
			canvas.drawText(LETTERS[i], getWidth() / 2f, letterHeight * (i + 1) - (letterHeight - paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With a height of 540, y=45 gives 45/540*27 = 2.25, which becomes 2, so "C". The cast
		// truncates toward zero, so y=-10 gives -0.5 and becomes 0, "A". y=-30 gives -1, and
		// anything at or below the bottom gives 27 or more; the range check below drops both.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// A slide reports each letter once, when the finger reaches it.
			if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
				touchedIndex = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			// Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
			return true;
		default:
			// Any other action, ACTION_UP and ACTION_CANCEL included, ends the gesture.
			touchedIndex = -1;
			return true;
		}
	}

	public interface OnTouchingLetterChangedListener {
		/**
		 * Receives one of LETTERS, at most once per band reached in a gesture.
		 */
		void onTouchingLetterChanged(String s);
	}
}
