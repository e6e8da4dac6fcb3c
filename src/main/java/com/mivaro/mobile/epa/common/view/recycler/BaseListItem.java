package com.mivaro.mobile.epa.common.view.recycler;

import java.io.Serializable;

public abstract class BaseListItem implements Serializable {

    public abstract int getLayout();

}
