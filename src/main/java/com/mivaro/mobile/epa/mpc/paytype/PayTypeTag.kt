package com.mivaro.mobile.epa.mpc.paytype

interface PayTypeTag
