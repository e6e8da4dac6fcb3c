package com.mivaro.mobile.epa.mpc.open

import com.mivaro.mobile.epa.mpc.setpwd.MpcSetPwdActivity

/**
 * The result of setting the pay password, as the ride code's open flow hands it on.
 */
interface SetPwdCallback : MpcSetPwdActivity.ResponseCallback
