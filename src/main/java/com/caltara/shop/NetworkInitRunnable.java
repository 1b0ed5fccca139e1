package com.caltara.shop;

/**
 * Click action for the activity button; it does nothing.
 */
class NetworkInitRunnable implements Runnable {
     final BottomMenu outer;

     NetworkInitRunnable(BottomMenu menu) {
        this.outer = menu;
     }

     public void run() {

     }
}
