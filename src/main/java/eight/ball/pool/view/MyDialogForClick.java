/*
 * Shows a dialog built from the layout resource passed in and, for the two result layouts only,
 * sends both buttons' clicks to this dialog's onClick.
 */
package eight.ball.pool.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import eight.ball.pool.R;

public class MyDialogForClick extends AlertDialog implements View.OnClickListener {

	/**
	 * Layout inflated in onCreate; its value also decides which button ids get a listener.
	 */
	public int resID;

	public MyDialogForClick(Context context, int resID) {
		super(context, R.style.dialog);
		this.resID = resID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(resID);
		// A touch outside the dialog leaves it open.
		setCanceledOnTouchOutside(false);

		if (resID == R.layout.result) {

			Button buttonLeft = findViewById(R.id.button2);
			buttonLeft.setOnClickListener(this);
			Button buttonRight = findViewById(R.id.button1);
			buttonRight.setOnClickListener(this);
		}else if(resID == R.layout.result1){
			Button buttonLeft = findViewById(R.id.button22);
			buttonLeft.setOnClickListener(this);
			Button buttonRight = findViewById(R.id.button12);
			buttonRight.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {

	}

}
