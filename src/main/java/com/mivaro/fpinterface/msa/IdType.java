package com.mivaro.fpinterface.msa;

/**
 * Names the three identifiers, in the order OnIdsAvalid receives them.
 */
public enum IdType {
	//分别对应oaid,vaid和aaid
	OAID,VAID,AAID
}
