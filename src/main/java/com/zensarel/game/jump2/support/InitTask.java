/*
 * Stand-in for the check whether this device belongs to an in-house tester: there is no ad service to ask here, so
 * it answers false.
 */
package com.zensarel.game.jump2.support;

import android.os.AsyncTask;

import org.andengine.util.call.Callback;

public class InitTask extends AsyncTask<Integer, Void, Boolean> {

	private final Callback<Boolean> callback;

	public InitTask(Callback<Boolean> callback) {
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return Boolean.FALSE;
	}

	@Override
	protected void onPostExecute(Boolean isInhouseTester) {
		callback.onCallback(isInhouseTester);
	}
}
