package com.mivaro.mobile.epa.mpc.open

import com.mivaro.mobile.epa.mpc.open.wait.MpcOpenWaitActivity

/**
 * The result of opening the ride code, as the ride code's open flow hands it on.
 */
interface WaitResultCallback : MpcOpenWaitActivity.ResponseCallback
