/*
 * Snaps a PurchaseItem to x = 0 when its slide-in action ends.
 */
package com.caltara.shop;

class ResetPositionRunnable implements Runnable {
   final PurchaseItem item;

   ResetPositionRunnable( PurchaseItem item ) {
      this.item = item;
   }

   public void run() {
      item.setX( 0.0F );
   }
}
