package com.mivaro.statistics.device;

import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * Lets the network receiver act on changes, posted a second after it is registered.
 */
public class ConnectionStarter extends TaskRunnable {

    @Override
    public void doWork() {
        PhoneStateHolder.networkListening = true;
    }
}
