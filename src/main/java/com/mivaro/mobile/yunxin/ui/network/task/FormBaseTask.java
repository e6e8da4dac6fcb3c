package com.mivaro.mobile.yunxin.ui.network.task;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

/**
 * Base of the tasks that send form pairs (getRequestBody) and read a JSON reply.
 */
public abstract class FormBaseTask extends SuningJsonTask {
}
