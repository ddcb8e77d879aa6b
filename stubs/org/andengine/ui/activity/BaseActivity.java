// Stand-in for AndEngine (GLES2) BaseActivity: an Activity with a toast helper, written for this project; draws nothing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {

	public void toastOnUIThread(final CharSequence pText, final int pDuration) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, pText, pDuration).show();
			}
		});
	}
}
