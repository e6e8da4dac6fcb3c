package com.mivaro.service.ebuy.service.network;

import static org.junit.Assert.assertEquals;

import com.android.volley.NoConnectionError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;

import java.net.ConnectException;

import org.junit.Test;

/**
 * A refused connection is told apart from other socket errors.
 */
public class TaskErrorHandlerTest {

    @Test
    public void aRefusedConnectionGivesTheConnectCode() {
        SuningNetError error = new SuningNetError(new NoConnectionError(new ConnectException("refused")));

        assertEquals(TaskErrorHandler.ERROR_CONNECT_EXCEPTION, TaskErrorHandler.handleTaskError(error));
    }
}
