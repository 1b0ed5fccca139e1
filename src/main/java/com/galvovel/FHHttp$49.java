package com.galvovel;

class FHHttp$49 extends Thread {
    private final int threadId;

    /**
     * The id is used only in the timeout log line, to tell concurrent watchdogs apart.
     */
    FHHttp$49(int i) {
        this.threadId = i;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // Busy-waits up to 15 seconds; reports a timeout unless interrupted first.
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Spins without sleeping for 15000 ms, using a CPU core the whole time; interrupting the
        // thread is the only way to cancel.
        while (System.currentTimeMillis() - jCurrentTimeMillis <= 15000) {
            if (Thread.interrupted()) {
                return;
            }
        }
        // Reaching here means no interrupt arrived within 15 seconds, so the shared httpListener
        // is told the request failed.
        FHHttp.httpListener.onFail("失败");
        Log.v("threadTimeOut", "连接超时  threadID=" + this.threadId);
    }
}
