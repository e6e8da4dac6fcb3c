package com.mivaro.mobile.epa.riskcontrolkba.adapter;

import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;

import java.util.Iterator;
import java.util.List;

class QuestionPagerAdapter$2
  implements android.view.View.OnClickListener
{

    QuestionPagerAdapter$2(QuestionPagerAdapter questionpageradapter, Object obj)
    {
        adapter = questionpageradapter;
        data = obj;
    }

    @Override
    public void onClick(View v)
    {
        if(!(data instanceof QuestionVerifyBean))
            return;
        // The first checked answer wins, and its 1-based position is reported. For example, a
        // checked third answer gives "3".
        List answerBeans = ((QuestionVerifyBean)data).getAnswers();
        boolean selected = false;
        for(Iterator iterator = answerBeans.iterator(); iterator.hasNext();)
        {
            AnswerBean bean = (AnswerBean)iterator.next();
            if(!bean.isChecked())
                continue;
            // The question is marked answered even when no listener is set.
            if(adapter.onItemClickListener != null)
                adapter.onItemClickListener.onItemClick(String.valueOf(answerBeans.indexOf(bean) + 1));
            ((QuestionVerifyBean)data).setAnswered(true);
            selected = true;
            break;
        }

        // With no answer checked, the question is marked as unanswered again.
        if(!selected)
            ((QuestionVerifyBean)data).setAnswered(false);
    }

    final QuestionPagerAdapter adapter;
    final Object data;
}
