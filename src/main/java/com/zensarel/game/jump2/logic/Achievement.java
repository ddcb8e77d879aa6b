package com.zensarel.game.jump2.logic;

/**
 * One mission: its number, the count (or round score) that completes it.
 */
public class Achievement {

	public interface UnlockListener {
		void onUnlocked(Achievement achievement);
	}

	private final int index;
	final int target;
	final boolean scoreMission;

	Achievement(int index, int target, boolean scoreMission) {
		this.index = index;
		this.target = target;
		this.scoreMission = scoreMission;
	}

	public int getIndex() {
		return index;
	}
}
