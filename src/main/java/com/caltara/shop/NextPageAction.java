/*
 * Slides the plane showcase to the next plane. It does so only when no slide is running and the
 * selection is not already at the last entry of planeEffects.
 */
package com.caltara.shop;

class NextPageAction implements Runnable {
   final PlaneShowcase owner;

   NextPageAction(PlaneShowcase showcase) {
      this.owner = showcase;
   }

   public void run() {
      // For example, with 5 effects a selectedIndex of 4 is ignored; the setting of slideState 2
      // below also blocks further clicks until the slide ends.
      if(this.owner.slideState == 0 && PlaneShowcase.selectedIndex < this.owner.planeEffects.length - 1) {
         this.owner.slideState = 2;
         this.owner.stopPlaneEffects();
         this.owner.showSlideNeighbors(1, PlaneShowcase.selectedIndex);
      }

   }
}
