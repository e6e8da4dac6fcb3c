package com.mivaro.mobile.yunxin.ui.helper.comparator;

import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders conversations newest first. Each side's time is its last message's time when that message
 * exists, otherwise its stored last-message time.
 */
public class ConversationEntityComparator implements Comparator<ConversationEntity> , Serializable
{
    @Override
    public int compare(ConversationEntity lhs ,ConversationEntity rhs)
    {
        if(lhs.getLastMsgEntity() != null && rhs.getLastMsgEntity() != null)
        {
            if(lhs.getLastMsgEntity() != null && rhs.getLastMsgEntity() != null)
            {
                return compare(lhs.getLastMsgEntity().getMsgTime(),rhs.getLastMsgEntity().getMsgTime());
            }
        }
        else if(lhs.getLastMsgEntity() == null && rhs.getLastMsgEntity() != null)
        {
            return compare(lhs.getLastMsgTime(), rhs.getLastMsgEntity().getMsgTime());
        }
        else if(lhs.getLastMsgEntity() != null && rhs.getLastMsgEntity() == null)
        {
            return compare(lhs.getLastMsgEntity().getMsgTime(),rhs.getLastMsgTime());
        }
        // Reached only when neither side has a last message entity.
        return compare(lhs.getLastMsgTime(), rhs.getLastMsgTime());
    }

    /**
     * 降序排序
     */

    int compare(long lhs ,long rhs)
    {
        // Descending order: the larger timestamp sorts first, e.g. 2 against 1 gives -1.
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
