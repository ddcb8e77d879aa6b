/*
 * Press handler for the records dialog's leaderboard button: each click calls the activity's
 * showLeaderboard, and the owning RecordScene is stored alongside.
 */
package com.zensarel.game.jump2.dialog;

import com.zensarel.game.jump2.JumpActivity;
import com.zensarel.game.jump2.ui.PressButton;

class LeaderboardButtonListener implements PressButton.OnPressListener
{
    final RecordScene owner;
    private final JumpActivity activity;

    LeaderboardButtonListener(RecordScene parent, JumpActivity activ)
    {
        super();
        this.owner = parent;
        this.activity = activ;
    }

    @Override
    public void onClick(PressButton pSender)
    {
        this.activity.showLeaderboard();
    }
}
