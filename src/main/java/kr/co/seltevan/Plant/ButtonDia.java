/*
 * Builds a dialog in TransStyle from the given layout and shows it at once, with the dim and blur
 * behind it cleared. It puts the message in the layout's text view and keeps the buttons in b, and
 * for R.layout.twobutton also in b1.
 */
package kr.co.seltevan.Plant;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ButtonDia {
	Dialog dla;
	TextView e;
	Button b;
	Button b1;
	
	public ButtonDia(Context context, String Message, int layoutId)
	{
		dla = new Dialog(context ,R.style .TransStyle );
		
		dla.getWindow().clearFlags(WindowManager .LayoutParams.FLAG_DIM_BEHIND);
		dla.getWindow().clearFlags(WindowManager .LayoutParams.FLAG_BLUR_BEHIND);
		dla.setContentView(layoutId);
		
		if ( layoutId == R.layout.twobutton )
		{
			// The local e shadows the field, so field e stays null for the two-button layout.
			TextView e = (TextView) dla.findViewById( R.id.twoButtonText );
			if (e != null)
				e.setText( Message );
			b = (Button) dla.findViewById( R.id.twoButtonOKButton );
			b1 = (Button) dla.findViewById(R.id.twoButtonCanceButton );
		}
		else
		{
			e = (TextView) dla.findViewById( R.id.oneButtonText );
			if (e != null)
				e.setText( Message );
			b = (Button) dla.findViewById( R.id.oneButtonOKButton );
		}
		
		dla.show();
	}
}
