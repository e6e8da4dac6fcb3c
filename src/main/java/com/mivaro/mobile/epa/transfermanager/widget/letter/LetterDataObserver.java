package com.mivaro.mobile.epa.transfermanager.widget.letter;

import android.database.DataSetObserver;

/**
 * LetterDataObserver 字母列表表内容数据观察器
 */
class LetterDataObserver extends DataSetObserver {

    final LetterListView owner;

    LetterDataObserver(LetterListView listView) {
        owner = listView;
    }

    @Override
    public void onChanged() {
        // 数据源变化后重新刷新索引列表
        if (owner.indexAdapter == null) {
            // A fresh adapter starts letterSource from the full string again. Its height comes
            // from listContent, not the padded letterList.
            owner.indexAdapter = owner.new LetterIndexAdapter(owner.listContent.getHeight(), owner.showHeader, owner.showFooter);
            owner.letterList.setAdapter(owner.indexAdapter);
        } else {
            owner.indexAdapter.rebuildLetters(owner.listContent.getHeight(), owner.showHeader, owner.showFooter);
        }
    }
}
