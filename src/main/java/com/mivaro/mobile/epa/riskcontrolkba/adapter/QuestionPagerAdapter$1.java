package com.mivaro.mobile.epa.riskcontrolkba.adapter;

import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;

import java.util.Iterator;

class QuestionPagerAdapter$1
  implements android.view.View.OnClickListener
{

    QuestionPagerAdapter$1(QuestionPagerAdapter questionpageradapter, Object obj)
    {
        adapter = questionpageradapter;
        data = obj;
    }

    @Override
    public void onClick(View view)
    {
        // Only SELECT questions react. Every answer is unchecked, and other types or other data
        // are ignored.
        if(data instanceof QuestionVerifyBean)
        {
            if(!"SELECT".equals(((QuestionVerifyBean)data).getAnswerType()))
                return;
            AnswerBean answer;
            // The loop's update step runs setChecked(false) on each answer after it is fetched.
            for(Iterator iterator = ((QuestionVerifyBean)data).getAnswers().iterator(); iterator.hasNext(); answer.setChecked(false))
                answer = (AnswerBean)iterator.next();

        }
    }

    final QuestionPagerAdapter adapter;
    final Object data;
}
