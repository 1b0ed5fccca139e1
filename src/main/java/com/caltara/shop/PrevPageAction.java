/*
 * Slides the plane showcase to the previous plane when no slide is running and selectedIndex is
 * above 0.
 */
package com.caltara.shop;

class PrevPageAction implements Runnable {
   final PlaneShowcase owner;

   PrevPageAction(PlaneShowcase showcase) {
      this.owner = showcase;
   }

   public void run() {
      if(this.owner.slideState == 0 && PlaneShowcase.selectedIndex > 0) {
         // slideState 1 marks a backward slide and blocks new page and type clicks until it is
         // reset.
         this.owner.slideState = 1;
         this.owner.stopPlaneEffects();
         this.owner.showSlideNeighbors(0, PlaneShowcase.selectedIndex);
      }

   }
}
