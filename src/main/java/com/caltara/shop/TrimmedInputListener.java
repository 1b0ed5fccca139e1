/*
 * Takes text from the statistics service's input hook on non-desktop platforms. It strips leading
 * and trailing whitespace before setInputText caps the text at 100 characters.
 */
package com.caltara.shop;

import com.jalnetor.main.IStatisticsService.EditInputListener;

class TrimmedInputListener implements EditInputListener {
    final FeedbackInputListener outer;

    TrimmedInputListener(FeedbackInputListener outer) {
        this.outer = outer;
    }

    public void input(String text) {
        this.outer.outer.setInputText(text.trim());
    }

    public void canceled() {
    }
}
