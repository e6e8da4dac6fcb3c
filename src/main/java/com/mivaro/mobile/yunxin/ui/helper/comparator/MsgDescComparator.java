package com.mivaro.mobile.yunxin.ui.helper.comparator;

import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Sorts messages newest first by message time. Equal times compare as 0, so a stable sort keeps
 * their input order.
 */
public class MsgDescComparator implements Comparator<MsgEntity>, Serializable
{
    @Override
    public int compare(MsgEntity lhs ,MsgEntity rhs)
    {
                return compare(lhs.getMsgTime(), rhs.getMsgTime());

    }

    /**
     * 降序排序
     */

    int compare(long lhs ,long rhs)
    {
        if(lhs  == rhs) //a=1,b=1
        {
            return 0;
        }
        else if(lhs  > rhs)//a=2,b=1
        {
            return -1;
        }
        else
        {
            return 1;
        }
    }
}
