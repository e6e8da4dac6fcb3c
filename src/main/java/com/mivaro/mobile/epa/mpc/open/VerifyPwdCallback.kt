package com.mivaro.mobile.epa.mpc.open

import com.mivaro.mobile.epa.mpc.setpwd.MpcVerifyPwdActivity

/**
 * The result of checking the pay password, as the ride code's open flow hands it on.
 */
interface VerifyPwdCallback : MpcVerifyPwdActivity.ResponseCallback
