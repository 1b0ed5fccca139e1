/*
 * Holds the url and FileListener given at construction and, when run, passes both to
 * FHHttp.connect; any exception from connect is swallowed here.
 */
package com.galvovel;

class FHHttp$50 extends Thread {
    private final FileListener listener;
    private final String url;

    FHHttp$50(String str, FileListener fileListener) {
        this.url = str;
        this.listener = fileListener;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            FHHttp.connect(this.url, this.listener);
        } catch (Exception unused) {
        }
    }
}
