/*
 * Receives the text from the statistics-service editor and stores it, trimmed of surrounding
 * whitespace, as the gift panel's code; cancelling keeps the old code.
 */
package com.caltara.shop;

import com.jalnetor.main.IStatisticsService;

class GiftCodeStatsInputListener implements IStatisticsService.EditInputListener {
    final GiftCodeInputListener owner;

    GiftCodeStatsInputListener(GiftCodeInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void canceled() {

    }

    @Override
    public void input(String text) {
        owner.owner.giftCode = text.trim();
    }

}
