package com.caltara.shop;

class NextPageAction implements Runnable {
   final PlaneShowcase owner;

   NextPageAction(PlaneShowcase showcase) {
      this.owner = showcase;
   }

   /**
    * Does nothing during a turn or on the last page; turnState 2 marks a turn forward.
    */
   public void run() {
      if(this.owner.turnState == 0 && PlaneShowcase.selectedIndex < this.owner.pages.length - 1) {
         this.owner.turnState = 2;
         this.owner.refreshPage();
         this.owner.animateTurn(1, PlaneShowcase.selectedIndex);
      }

   }
}
