package com.mivaro.mobile.epa.gov.business.presenter

/**
 * Marker interface for the gov business presenter.
 */
interface GovBusinessContract
