package com.mivaro.mobile.epa.mpc.order.presenter

interface TripRecordTag
