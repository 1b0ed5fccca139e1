/*
 * Close action for the item info panel; it switches MainScreen to panel 23 with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class CloseItemPanelAction
  implements Runnable
{
  final ItemInfoPanel2 panel;
  
  CloseItemPanelAction(ItemInfoPanel2 panel)
  {
    this.panel = panel;
  }
  
  public void run()
  {
    MainScreen.instance.switchPanel(23, -1);
  }
}
