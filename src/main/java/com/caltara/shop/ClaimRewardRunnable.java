/*
 * Runs when an InviteRankRow claim button is tapped: it selects that row in invitePanel2 and, when
 * online, reports the player id with the row's id parsed as an integer.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class ClaimRewardRunnable implements Runnable {
   final InviteRankRow row;

   ClaimRewardRunnable( InviteRankRow row ) {
      this.row = row;
   }

   public void run() {
      MainScreen.instance.invitePanel2.setSelectedItem( this.row.self );
      if ( JalneTorGame.isNetwork ) {
         JalneTorGame.statisticsService.onGetJiang( ( int )GameData.id, Integer.parseInt( this.row.rankData.id ) );
      }

   }
}
