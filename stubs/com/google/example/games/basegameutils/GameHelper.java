// Stand-in for Google Play Games' GameHelper (BaseGameUtils): sign-in and sign-out take effect at once and tell the
// listener; it keeps the last score submitted and the last screen asked for, and shows nothing.
package com.google.example.games.basegameutils;

public class GameHelper {

	public static final String SCREEN_LEADERBOARD = "leaderboard";
	public static final String SCREEN_ACHIEVEMENTS = "achievements";

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GameHelperListener listener;
	private boolean signedIn;
	private Integer lastScore;
	private String lastScreen;

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	/**
	 * Succeeds at once here; Play Games may fail or ask the player.
	 */
	public void beginUserInitiatedSignIn() {
		signedIn = true;
		listener.onSignInSucceeded();
	}

	/** Signing out leaves the player not signed in, which the listener hears as onSignInFailed. */
	public void signOut() {
		signedIn = false;
		listener.onSignInFailed();
	}

	public void submitScore(int score) {
		lastScore = score;
	}

	public void showLeaderboard() {
		lastScreen = SCREEN_LEADERBOARD;
	}

	public void showAchievements() {
		lastScreen = SCREEN_ACHIEVEMENTS;
	}

	/** Null until a score is submitted. */
	public Integer getLastScore() {
		return lastScore;
	}

	public String getLastScreen() {
		return lastScreen;
	}
}
