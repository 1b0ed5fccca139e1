package com.caltara.shop;

class PrevPageAction implements Runnable {
   final PlaneShowcase owner;

   PrevPageAction(PlaneShowcase showcase) {
      this.owner = showcase;
   }

   /**
    * Does nothing during a turn or on the first page; turnState 1 marks a turn backward.
    */
   public void run() {
      if(this.owner.turnState == 0 && PlaneShowcase.selectedIndex > 0) {
         this.owner.turnState = 1;
         this.owner.refreshPage();
         this.owner.animateTurn(0, PlaneShowcase.selectedIndex);
      }

   }
}
