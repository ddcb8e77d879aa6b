// Stand-in for AndEngine (GLES2) Callback: a one-method callback, written for this project; draws nothing.
package org.andengine.util.call;

public interface Callback<T> {

	public void onCallback(T pCallbackValue);
}
